// Plain stand-in for libGDX's Game: an ApplicationListener that forwards to the current Screen (real method names).
package com.badlogic.gdx;

public abstract class Game implements ApplicationListener {
    protected n screen;

    public void setScreen(n screen) {
        if (this.screen != null) this.screen.hide();
        this.screen = screen;
        if (screen != null) {
            screen.show();
            if (Gdx.graphics != null) screen.resize(Gdx.graphics.b(), Gdx.graphics.c());
        }
    }

    public n getScreen() { return screen; }

    @Override public void resize(int width, int height) { if (screen != null) screen.resize(width, height); }
    @Override public void render() { if (screen != null) screen.render(Gdx.graphics.getDeltaTime()); }
    @Override public void pause() {}
    @Override public void resume() {}
    @Override public void dispose() { if (screen != null) screen.hide(); }
}
