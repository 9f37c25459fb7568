/*
 * Holds the inventory item list, which starts as an empty ArrayList; getItems returns that same
 * list, so edits change this object.
 */
package com.ralrotix.casehero.entities;

import com.ralrotix.casehero.backend.entities.InvItemData;

import java.util.ArrayList;
import java.util.List;

public class InventoryData
{
    private List<InvItemData> items = new ArrayList<>();

    public List<InvItemData> getItems()
    {
        return items;
    }

    public void setItems(List<InvItemData> items)
    {
        this.items = items;
    }
}
