/*
 * Extends the lockable glove widget with the glove's wear name and, when the glove has a flat
 * value, a progress ring. The ring is drawn over a dark background region with the value as text.
 * The constructor works out the ring angle, the text and its x offset once, and draw() lays these
 * over the superclass drawing at fixed positions.
 */
package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.item.Glove;
import com.ralrotix.casehero.widgets2.RoundedRectDrawer;

public final class ProgressItemWidget extends LockableWidget<Glove> {
    private RoundedRectDrawer progressRing;
    private String percentText;

    private TextureRegion progressBackground;
    private Integer percentX;
    private TextureRegion lockIcon;

    public ProgressItemWidget(Assets assets, Glove item) {
        super(assets, item);

        lockIcon = assets.get(Assets.mainAtlas).findRegion("lock");

        if (item.getFlatValue() != null) {
            progressBackground = assets.get(Assets.mainAtlas).findRegion("flat_dark");
            progressRing = new RoundedRectDrawer(assets.get(Assets.mainAtlas).findRegion("flat_gold"));
            // The angle shrinks as the value grows. A value of 25 gives 359.9998 - 89.99995, about
            // 270, and 100 gives 0.
            progressRing.setAngle(359.9998f - 359.9998f * (item.getFlatValue().intValue() / 100F));
            percentText = Integer.toString(item.getFlatValue().intValue());

            // The text starts further left as it gains digits: 269 for one digit, 264 for two and
            // 257 for three or more.
            if (item.getFlatValue().intValue() < 10) {
                percentX = 269;
            }
            else if (item.getFlatValue().intValue() < 100) {
                percentX = 264;
            }
            else {
                percentX = 257;
            }
        }
    }

    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Both regions are set only when getFlatValue() was non-null at construction, so the ring
        // and the text appear only then.
        if (progressBackground != null && progressRing != null) {
            batch.draw(
                    progressBackground,
                    this.x + 244,
                    this.y + 43
            );

            progressRing.draw(batch, this.x + 253, this.y + 46);

            titleFont.draw(batch, percentText, x + percentX, y + 83);
        }

        // The wear name is drawn every frame, whether or not a flat value exists.
        subtitleFont.draw(batch, item.wear.longName, x + 20, y + 100);

        if (item.locked) {
            batch.draw(lockIcon, x + 270, y - 20);
        }
    }
}
