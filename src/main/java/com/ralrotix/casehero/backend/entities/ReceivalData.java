/*
 * Bundles a notice (Msg), a list of InvItemData, a market-sold count and an inspect flag into one
 * bean. Each getter returns exactly what its setter stored, and the nested Msg pairs a kind with
 * display text.
 */
package com.ralrotix.casehero.backend.entities;

import java.util.List;

public class ReceivalData
{
    private Msg msg;
    /**
     * The setter keeps the caller's list reference and the getter hands back that same list.
     */
    private List<InvItemData> items;
    /**
     * Boxed, unlike the other numeric fields in these beans, so it can be null; unboxing a null
     * value throws NullPointerException.
     */
    private Integer marketSold;
    private boolean inspect;

    public Msg getMsg()
    {
        return msg;
    }

    public void setMsg(Msg msg)
    {
        this.msg = msg;
    }

    public List<InvItemData> getItems()
    {
        return items;
    }

    public void setItems(List<InvItemData> items)
    {
        this.items = items;
    }

    public Integer getMarketSold()
    {
        return marketSold;
    }

    public void setMarketSold(Integer marketSold)
    {
        this.marketSold = marketSold;
    }

    public boolean isInspect()
    {
        return inspect;
    }

    public void setInspect(boolean inspect)
    {
        this.inspect = inspect;
    }

    /** A notice for the player: type is "info", "warning" or "error". */
    public static class Msg
    {
        /**
         * The setter accepts any string, including ones outside the kinds named above.
         */
        private String type;
        private String text;

        public String getType()
        {
            return type;
        }

        public void setType(String type)
        {
            this.type = type;
        }

        public String getText()
        {
            return text;
        }

        public void setText(String text)
        {
            this.text = text;
        }
    }
}
