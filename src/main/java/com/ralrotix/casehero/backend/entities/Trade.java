/*
 * Pairs the two TradePlayer sides of a trade; both start null and change only through the setters.
 */
package com.ralrotix.casehero.backend.entities;

public class Trade
{
    private TradePlayer playerOne;
    private TradePlayer playerTwo;

    public TradePlayer getPlayerOne()
    {
        return playerOne;
    }

    public void setPlayerOne(TradePlayer playerOne)
    {
        this.playerOne = playerOne;
    }

    public TradePlayer getPlayerTwo()
    {
        return playerTwo;
    }

    public void setPlayerTwo(TradePlayer playerTwo)
    {
        this.playerTwo = playerTwo;
    }
}
