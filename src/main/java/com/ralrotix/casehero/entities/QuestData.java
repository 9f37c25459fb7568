/*
 * Holds a quest id, fixed at construction, and a progress counter that starts at zero and changes
 * only through incrProgress.
 */
package com.ralrotix.casehero.entities;

/**
 * One active quest in the save: which quest (its index in QuestManager's table) and how far along.
 */
public class QuestData
{
    private int id;
    private int progress;

    public QuestData()
    {
    }

    public QuestData(int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return id;
    }

    public int getProgress()
    {
        return progress;
    }

    public void incrProgress(int amount)
    {
        // A negative amount lowers progress, and no cap is applied.
        progress += amount;
    }
}
