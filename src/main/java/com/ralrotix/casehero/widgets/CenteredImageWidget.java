package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CenteredImageWidget extends Actor {
    private TextureRegion image;

    private int offsetX;
    private int offsetY;
    private float rotation;

    public CenteredImageWidget(TextureRegion image, int offsetX, int offsetY, float rotation) {
        this.image = image;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.rotation = rotation;

        setDefaultSize();
    }

    /**
     * Called from the constructor, so an override runs before the subclass constructor body and
     * cannot rely on subclass fields.
     */
    protected void setDefaultSize() {
        setSize(280, 214);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = this.color;
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        // The origin is half the region size, so rotation pivots on the image centre. regionWidth
        // / 2 is integer division: a 101-wide region at the default width of 280 lands at x + 140
        // - 50 + offsetX.
        batch.draw(
                image,
                x + width / 2 - image.regionWidth / 2 + offsetX,
                y + height - 119.5f - image.regionHeight / 2 + offsetY,

                image.regionWidth / 2,
                image.regionHeight / 2,

                image.regionWidth,
                image.regionHeight,

                1,
                1,

                rotation
        );
    }
}
