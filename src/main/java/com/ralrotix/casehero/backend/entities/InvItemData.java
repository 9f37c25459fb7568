/*
 * Mutable record of one inventory item, used as the element type of the item lists in the other
 * entity classes; it also nests its own list of InvItemData, so an item can carry child items.
 */
package com.ralrotix.casehero.backend.entities;

import java.util.List;

public class InvItemData
{
    private int id;
    private int ext;
    private boolean statTrak;
    private List<InvItemData> items;
    private boolean locked;
    private List<Integer> stickers;
    /**
     * Boxed, so null means no value was set, unlike the primitive fields, which default to 0 or
     * false.
     */
    private Integer flat;

    /**
     * Leaves id and ext at 0, statTrak and locked false, and items, stickers and flat null.
     */
    public InvItemData() {}

    public InvItemData(int id)
    {
        this.id = id;
    }

    /**
     * Sets only the three core fields; locked stays false and the lists and flat stay null.
     */
    public InvItemData(int id, int ext, boolean statTrak)
    {
        this.id = id;
        this.ext = ext;
        this.statTrak = statTrak;
    }

    public int getId()
    {
        return id;
    }

    public int getExt()
    {
        return ext;
    }

    public boolean isStatTrak()
    {
        return statTrak;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setExt(int ext)
    {
        this.ext = ext;
    }

    public void setStatTrak(boolean statTrak)
    {
        this.statTrak = statTrak;
    }

    public List<InvItemData> getItems()
    {
        return items;
    }

    public void setItems(List<InvItemData> items)
    {
        this.items = items;
    }

    public boolean isLocked ()
    {
        return locked;
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    public List<Integer> getStickers()
    {
        return stickers;
    }

    public void setStickers(List<Integer> stickers)
    {
        this.stickers = stickers;
    }

    public Integer getFlat() {
        return flat;
    }

    public void setFlat(Integer flat) {
        this.flat = flat;
    }
}
