/*
 * Bean for one crash round: a long start value, and an at value kept as a String, unlike
 * CrashPlayer's float at.
 */
package com.ralrotix.casehero.backend.entities;

public class CrashGame
{
    private long start;
    private String at;

    public long getStart()
    {
        return start;
    }

    public void setStart(long start)
    {
        this.start = start;
    }

    public String getAt()
    {
        return at;
    }

    public void setAt(String at)
    {
        this.at = at;
    }
}
