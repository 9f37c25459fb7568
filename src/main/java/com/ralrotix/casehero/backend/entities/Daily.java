/*
 * Holds a day number and a timestamp as a plain bean; no method checks the values or relates one
 * to the other.
 */
package com.ralrotix.casehero.backend.entities;

public class Daily
{
    private int day;
    private long timestamp;

    public int getDay()
    {
        return day;
    }

    public void setDay(int day)
    {
        this.day = day;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }
}
