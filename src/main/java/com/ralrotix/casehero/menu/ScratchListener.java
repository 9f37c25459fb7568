package com.ralrotix.casehero.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

final class ScratchListener extends com.badlogic.gdx.scenes.scene2d.g {

    final ScratchCardScreen screen;

    ScratchListener(ScratchCardScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean a(com.badlogic.gdx.scenes.scene2d.f event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void a(com.badlogic.gdx.scenes.scene2d.f event, float x, float y, int pointer) {
        if (screen.revealed) {
            return;
        }

        screen.pixmap.a(com.badlogic.gdx.graphics.j.a_2.a);
        screen.pixmap.a(Color.a);
        com.badlogic.gdx.graphics.j pixmap = screen.pixmap;
        // touch y grows upwards, pixmap rows grow downwards
        int pixmapY = screen.pixmap.a.c - (int) y;
        synchronized (screen) {
            Gdx2DPixmap.fillCircle(pixmap.a.a, (int) x, pixmapY, 50, pixmap.b);
        }
        com.badlogic.gdx.graphics.l texture = screen.texture;
        if (texture.b.d()) {
            throw new com.badlogic.gdx.utils.j("can't draw to a managed texture");
        }
        texture.c();
        Gdx.gl.glTexSubImage2D(texture.c, 0, 0, 0, pixmap.a.b, pixmap.a.c, pixmap.b(), pixmap.e(), pixmap.f());
    }

    @Override
    public final void b(com.badlogic.gdx.scenes.scene2d.f event, float x, float y, int pointer, int button) {
        if (screen.revealed) {
            return;
        }

        new Thread(screen.scratchTask).start();
    }
}
