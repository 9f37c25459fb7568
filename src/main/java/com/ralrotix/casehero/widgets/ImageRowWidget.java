/*
 * Extends the base item widget by drawing the weapon's sticker textures at one third of their
 * region size. They sit in a row 245 units above the widget's bottom, on top of what the
 * superclass draws. The textures are collected once in the constructor, and draw() places them in
 * slots for one, two or three images.
 */
package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.Weapon;

public final class ImageRowWidget extends StatTrakItem {
    /**
     * Stays null when the weapon has no stickers array, and draw() then adds nothing.
     */
    private TextureRegion[] images;

    public ImageRowWidget(Assets assets, Weapon item) {
        super(assets, item);

        if (item.stickers != null) {
            this.images = new TextureRegion[item.stickers.length];

            for (int i = 0; i < item.stickers.length; i++) {
                // Only the textures are kept, so the slot positions depend on the array length
                // alone.
                this.images[i] = item.stickers[i].texture;
            }
        }
    }

    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (this.images != null) {
            for (int i = 0; i < this.images.length; i++) {
                TextureRegion image = this.images[i];
                float x = 0;

                // image.regionWidth / 6 is half the drawn width, so each image is centred on its slot. One
                // image is centred at 148, two at 74 and 222, and three at about 49.33, 148 and
                // 246.55. Images past index 2 get x = 0.
                if (this.images.length == 1) {
                    x = 148 - image.regionWidth / 6;
                } else if (this.images.length == 2) {
                    x = (2 * i + 1) * 74 - image.regionWidth / 6;
                } else if (i == 0) {
                    x = 49.33f - image.regionWidth / 6;
                } else if (i == 1) {
                    x = 147.99f - image.regionWidth / 6;
                } else if (i == 2) {
                    x = 246.55f - image.regionWidth / 6;
                }

                // Each region is drawn at one third of its size, so a 150x150 region covers 50x50.
                batch.draw(
                    image,
                    this.x + x,
                    this.y + 245,
                    image.regionWidth / 3,
                    image.regionHeight / 3
                );
            }
        }
    }

}
