/*
 * Adds a lock icon to any item widget whose item is both an InventoryItem and Lockable. The
 * superclass draws first, and the lock region from the main atlas goes on top when isLocked() is
 * true.
 */
package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.Lockable;

public class LockableWidget<T extends InventoryItem & Lockable> extends DataItem<T> {
    private TextureRegion lockIcon;

    public LockableWidget(Assets assets, T item) {
        super(assets, item);
        lockIcon = assets.get(Assets.mainAtlas).findRegion("lock");
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (this.item.isLocked()) {
            // The icon is drawn at its region size, 270 right of the widget's x and 20 below its
            // y.
            batch.draw(lockIcon, x + 270, y - 20);
        }
    }
}
