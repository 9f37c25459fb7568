/*
 * Turns drags on the scratch card into cleared circles in the screen's pixmap and uploads the
 * changed pixmap to the texture so the image shows them. On release it starts the background check
 * that decides whether the card is revealed.
 */
package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.GdxRuntimeException;

final class ScratchListener extends InputListener {

    final ScratchCardScreen screen;

    ScratchListener(ScratchCardScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true claims the touch, so scene2d sends the later touchDragged and touchUp
        // events to this listener.
        return true;
    }

    @Override
    public final void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (screen.revealed) {
            return;
        }

        // Blending.None makes the CLEAR color replace pixels; with blending on, drawing a fully
        // transparent color would leave them unchanged.
        screen.pixmap.setBlending(Pixmap.Blending.None);
        screen.pixmap.setColor(Color.CLEAR);
        Pixmap pixmap = screen.pixmap;
        // touch y grows upwards, pixmap rows grow downwards
        int pixmapY = screen.pixmap.pixmap.height - (int) y;
        synchronized (screen) {
            // Clears a circle of radius 50 pixels around the touch while holding the lock that
            // scratchTask also takes.
            Gdx2DPixmap.fillCircle(pixmap.pixmap.basePtr, (int) x, pixmapY, 50, pixmap.color);
        }
        Texture texture = screen.texture;
        if (texture.data.isManaged()) {
            throw new GdxRuntimeException("can't draw to a managed texture");
        }
        texture.bind();
        // The whole pixmap is uploaded again on every drag event, from the origin at full width
        // and height.
        Gdx.gl.glTexSubImage2D(texture.glTarget, 0, 0, 0, pixmap.pixmap.width, pixmap.pixmap.height, pixmap.getGLFormat(), pixmap.getGLType(), pixmap.getPixels());
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (screen.revealed) {
            return;
        }

        // Each release starts its own thread so the full pixel scan does not stall rendering.
        new Thread(screen.scratchTask).start();
    }
}
