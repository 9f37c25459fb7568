/*
 * Base class giving subclasses a shared public reference to the game.
 */
package com.ralrotix.casehero.menu;

import com.ralrotix.casehero.CaseHeroGame;

public abstract class MenuComponent
{
    public CaseHeroGame game;

    public MenuComponent(CaseHeroGame game)
    {
        this.game = game;
    }
}
