package com.ralrotix.casehero.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws one region at natural size, centred horizontally and rotated about its own centre.
 */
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

        // This is an overridable call made from the constructor, so a subclass override runs
        // before that subclass's own fields are set.
        setDefaultSize();
    }

    protected void setDefaultSize() {
        c(280, 214);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = this.q_2;
        batch.setColor(color.I, color.J, color.K, color.L * parentAlpha);

        // The centre x is the widget's middle plus offsetX, and the centre y is 119.5 below the
        // top edge plus offsetY. The origin at half size makes the rotation, in degrees, turn
        // about the image centre.
        batch.draw(
                image,
                h_3 + j_3 / 2 - image.q / 2 + offsetX,
                i_3 + k_3 - 119.5f - image.r / 2 + offsetY,

                image.q / 2,
                image.r / 2,

                image.q,
                image.r,

                1,
                1,

                rotation
        );
    }
}
