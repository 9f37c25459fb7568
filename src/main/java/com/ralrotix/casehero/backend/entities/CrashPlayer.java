/*
 * Bean for a player in a crash round, with two comparators for ranking players.
 */
package com.ralrotix.casehero.backend.entities;

import java.util.Comparator;

public class CrashPlayer
{
    private String uid;
    private String name;
    private int bet;
    /**
     * Multiplier used in PROFIT; 0 gives a profit of minus the bet.
     */
    private float at;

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

    public int getBet()
    {
        return bet;
    }

    public void setBet(int bet)
    {
        this.bet = bet;
    }

    public float getAt()
    {
        return at;
    }

    public void setAt(float at)
    {
        this.at = at;
    }

    /** Highest profit first; a player who did not cash out counts as losing the bet. */
    public static final Comparator<CrashPlayer> PROFIT = new Comparator<CrashPlayer>() {
        @Override public int compare(CrashPlayer a, CrashPlayer b) {
            // The arguments are swapped to sort in descending order. Profit is bet * at - bet: for
            // example, 100 at 1.5 gives 50 and 40 at 3 gives 80, so the second player ranks first.
            return Float.compare(b.bet * b.at - b.bet, a.bet * a.at - a.bet);
        }
    };

    /** Highest bet first. */
    public static final Comparator<CrashPlayer> BET = new Comparator<CrashPlayer>() {
        @Override public int compare(CrashPlayer a, CrashPlayer b) {
            // Integer.compare with b first gives descending bets and, unlike subtraction, cannot
            // overflow.
            return Integer.compare(b.bet, a.bet);
        }
    };

}
