/*
 * Keeps a market timestamp and buy count inside StoredLong and StoredInt holders instead of plain
 * fields.
 */
package com.ralrotix.casehero.backend.entities;

import com.badlogic.gdx.utils.Base64Coder;
import com.ralrotix.casehero.widgets2.StoredInt;
import com.ralrotix.casehero.widgets2.StoredLong;

public class MarketData
{
    private StoredLong timestamp = new StoredLong();
    /**
     * Starts at 0, so getBuyCount returns 0 before any set.
     */
    private StoredInt buyCount = new StoredInt(0);

    // The timestamp is kept in encoded string form and decoded on read
    public long getTimestamp()
    {
        return Long.parseLong(Base64Coder.decodeString(timestamp.stored));
    }

    public void setTimestamp(long timestamp)
    {
        // Stores the decimal text Base64-encoded: for example, 1500 becomes the encoding of
        // "1500". getTimestamp reverses both steps.
        this.timestamp.stored = Base64Coder.encodeString(Long.toString(timestamp));
    }

    public int getBuyCount()
    {
        return buyCount.getValue();
    }

    public void setBuyCount(int buyCount)
    {
        this.buyCount.setValue(buyCount);
    }
}
