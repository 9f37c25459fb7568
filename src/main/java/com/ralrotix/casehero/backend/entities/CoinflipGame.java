/*
 * Bean for one coinflip game: a uid, a name, a coinStar flag, a list of items and a key, each with
 * a getter and a setter. Nothing is validated, and every field stays null or false until it is
 * set.
 */
package com.ralrotix.casehero.backend.entities;

import java.util.List;

public class CoinflipGame
{
    private String uid;
    private String name;
    private boolean coinStar;
    private List<InvItemData> items;
    private String key;

    public String getUid()
    {
        return uid;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public boolean isCoinStar()
    {
        return coinStar;
    }

    public void setCoinStar(boolean coinStar)
    {
        this.coinStar = coinStar;
    }

    public List<InvItemData> getItems()
    {
        return items;
    }

    public void setItems(List<InvItemData> items)
    {
        // Keeps the caller's list itself, so later changes to that list show here.
        this.items = items;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }
}
