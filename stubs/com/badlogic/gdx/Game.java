// Plain stand-in for libGDX's Game: an ApplicationListener that forwards to the current Screen.
package com.badlogic.gdx;

public abstract class Game implements ApplicationListener {
    protected Screen screen;

    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.hide();
        this.screen = screen;
        if (screen != null) {
            screen.show();
            if (Gdx.graphics != null) screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }

    public Screen getScreen() { return screen; }

    @Override public void resize(int width, int height) { if (screen != null) screen.resize(width, height); }
    @Override public void render() { if (screen != null) screen.render(Gdx.graphics.getDeltaTime()); }
    /**
     * Does nothing here, whereas libGDX's Game passes pause and resume on to the current screen.
     */
    @Override public void pause() {}
    @Override public void resume() {}
    @Override public void dispose() { if (screen != null) screen.hide(); }
}
