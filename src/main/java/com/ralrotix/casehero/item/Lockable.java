/*
 * Marks an item as locked or unlocked and reports that flag.
 */
package com.ralrotix.casehero.item;

public interface Lockable {
    void setLocked(boolean locked);
    boolean isLocked();
}
