/*
 * Plain data holder for one jackpot participant: a name, the items they put in and a float worth.
 * itemsWorth is stored as given and is not computed from the list here.
 */
package com.ralrotix.casehero.backend.entities;

import java.util.List;

public class JackpotPlayerData
{
    private String name;
    private List<InvItemData> items;
    private float itemsWorth;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public List<InvItemData> getItems()
    {
        return items;
    }

    public void setItems(List<InvItemData> items)
    {
        this.items = items;
    }

    public float getItemsWorth()
    {
        return itemsWorth;
    }

    public void setItemsWorth(float itemsWorth)
    {
        this.itemsWorth = itemsWorth;
    }
}
