/*
 * Implemented by items that report a wear grade.
 */
package com.ralrotix.casehero.item;

public interface Wearable {
    Wear getWear();
}
