/*
 * Base for screens that route input through one multiplexer and split each frame into update and
 * draw. Subclasses register processors, show installs the multiplexer as the global input
 * processor, and render skips update while the popup manager is busy but still draws.
 */
package com.ralrotix.casehero.menu2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.ralrotix.casehero.CaseHeroGame;

public abstract class BaseScreen implements Screen
{
    protected CaseHeroGame game;

    // Input multiplexer collecting this screen's processors.
    InputMultiplexer inputMultiplexer;

    public BaseScreen(CaseHeroGame game)
    {
        this.game           = game;
        this.inputMultiplexer = new InputMultiplexer();
    }

    public final void addProcessor(InputProcessor p)
    {
        // A null processor is refused here so it never enters the multiplexer's list.
        if(p == null)
        {
            throw new NullPointerException("processor cannot be null");
        }
        inputMultiplexer.processors.add(p);
    }

    @Override
    public void show()
    {
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    @Override
    public void hide()
    {

    }

    @Override
    public void resize(int width, int height) {}

    @Override
    public void render(float delta)
    {
        // Skip the update step while a modal dialog is open.
        if(!game.popupManager.busy)
        {
            update(delta);
        }

        // Drawing still runs while a popup is open, so the screen stays visible behind it.
        draw();
    }

    public void cleanup()
    {
    }

    public abstract void update(float delta);
    public abstract void draw();
}
