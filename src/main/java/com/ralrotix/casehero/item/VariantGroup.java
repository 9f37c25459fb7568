package com.ralrotix.casehero.item;

/**
 * An item source that also exposes rare items beside its main ones.
 */
public interface VariantGroup extends ItemSource {
    InventoryItem[] getRareItems();
}
