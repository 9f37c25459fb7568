package com.ralrotix.casehero.marketplace;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.ralrotix.casehero.CaseHeroGame;

/**
 * Holds the market, my-items and sell tab buttons. The click listeners mark the chosen one in red.
 */
public final class MarketplaceMenu2 {

   public CaseHeroGame app;
   public TextButton marketButton;
   MarketplaceScreen screen;
   public TextButton sellButton;


   public MarketplaceMenu2(CaseHeroGame app, MarketplaceScreen screen) {
      this.app = app;
      this.screen = screen;
   }
}
