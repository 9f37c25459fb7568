/*
 * Holds a uid, an oid, a list of InvItemData and an accepted flag for one player in a trade, as a
 * plain bean whose setters store values unchecked.
 */
package com.ralrotix.casehero.backend.entities;

import java.util.List;

public class TradePlayer
{
    private String uid;
    private String oid;
    private List<InvItemData> items;
    /**
     * A primitive, so it starts false; only setAccepted changes it.
     */
    private boolean accepted;

    public String getUid()
    {
        return uid;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public String getOid()
    {
        return oid;
    }

    public void setOid(String oid)
    {
        this.oid = oid;
    }

    public List<InvItemData> getItems()
    {
        return items;
    }

    public void setItems(List<InvItemData> items)
    {
        this.items = items;
    }

    public boolean isAccepted()
    {
        return accepted;
    }

    public void setAccepted(boolean accepted)
    {
        this.accepted = accepted;
    }
}
