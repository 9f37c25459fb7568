/*
 * Snapshot of a player's progress: experience, cash as a float, hero coins and the inventory item
 * list. The accessors do no validation, so negative or null values pass through unchanged.
 */
package com.ralrotix.casehero.backend.entities;

import java.util.List;

public class SavedData
{
    private int exp;
    private float cash;
    private int heroCoins;
    private List<InvItemData> items;

    public int getExp()
    {
        return exp;
    }

    public void setExp(int exp)
    {
        this.exp = exp;
    }

    public float getCash()
    {
        return cash;
    }

    public void setCash(float cash)
    {
        this.cash = cash;
    }

    public List<InvItemData> getItems()
    {
        return items;
    }

    public void setItems(List<InvItemData> items)
    {
        this.items = items;
    }

    public int getHeroCoins()
    {
        return heroCoins;
    }

    public void setHeroCoins(int heroCoins)
    {
        this.heroCoins = heroCoins;
    }
}
