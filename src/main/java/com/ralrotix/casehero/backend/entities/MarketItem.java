/*
 * Describes one market listing: a name, a uid, an integer price and the InvItemData it offers. The
 * setters store what they are given.
 */
package com.ralrotix.casehero.backend.entities;

public class MarketItem
{
    private String name;
    private String uid;
    /**
     * Kept as an int, so fractional prices cannot be held; no setter rejects zero or negative
     * values.
     */
    private int price;
    private InvItemData item;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getUid()
    {
        return uid;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public int getPrice()
    {
        return price;
    }

    public void setPrice(int price)
    {
        this.price = price;
    }

    public InvItemData getItem()
    {
        return item;
    }

    public void setItem(InvItemData item)
    {
        this.item = item;
    }
}
