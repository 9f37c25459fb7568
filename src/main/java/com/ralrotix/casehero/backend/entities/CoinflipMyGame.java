/*
 * Plain data holder for one coinflip game entry: a coin side flag, an optional winner flag, the
 * other player's name, a key string and a list of InvItemData items, all set and read through
 * plain accessors.
 */
package com.ralrotix.casehero.backend.entities;

import java.util.List;

public class CoinflipMyGame
{
    private boolean coinStar;
    /**
     * Boxed, so it stays null until setWinnerStar is called; isWinnerStar then returns null rather
     * than false, so callers must check before unboxing.
     */
    private Boolean winnerStar;
    private String otherName;
    private String key;
    private List<InvItemData> items;

    public String getOtherName ()
    {
        return otherName;
    }

    public void setOtherName (String otherName)
    {
        this.otherName = otherName;
    }

    public boolean isCoinStar ()
    {
        return coinStar;
    }

    public void setCoinStar (boolean coinStar)
    {
        this.coinStar = coinStar;
    }

    public List<InvItemData> getItems()
    {
        return items;
    }

    public void setItems(List<InvItemData> items)
    {
        this.items = items;
    }

    public String getKey ()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public Boolean isWinnerStar ()
    {
        return winnerStar;
    }

    public void setWinnerStar(boolean winnerStar)
    {
        this.winnerStar = winnerStar;
    }
}
