package com.ralrotix.casehero.menu2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.j;
import com.badlogic.gdx.k;
import com.badlogic.gdx.n;
import com.ralrotix.casehero.CaseHeroGame;

public abstract class BaseScreen implements n
{
    protected CaseHeroGame game;

    // Input multiplexer collecting this screen's processors.
    j inputMultiplexer;

    public BaseScreen(CaseHeroGame game)
    {
        this.game           = game;
        this.inputMultiplexer = new j();
    }

    public final void addProcessor(k p)
    {
        // Fails at registration rather than later, when input reaches the multiplexer.
        if(p == null)
        {
            throw new NullPointerException("processor cannot be null");
        }
        inputMultiplexer.a.a(p);
    }

    @Override
    public void a()
    {
        Gdx.input.a(inputMultiplexer);
    }

    @Override
    public void b()
    {

    }

    @Override
    public void b(int width, int height) {}

    @Override
    public void a(float delta)
    {
        // Skip the update step while a modal dialog is open.
        if(!game.adController.busy)
        {
            update(delta);
        }

        draw();
    }

    /**
     * Empty by default; subclasses override it as needed.
     */
    public void cleanup()
    {
    }

    public abstract void update(float delta);
    public abstract void draw();
}
