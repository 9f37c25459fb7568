package com.ralrotix.casehero.marketplace;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.ads.Assets;

public final class MarketplaceMenu2$1 extends ClickListener {

   final MarketplaceMenu2 buttons;
   final TextButton button;


   public MarketplaceMenu2$1(MarketplaceMenu2 buttons, TextButton button) {
      this.buttons = buttons;
      this.button = button;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      MarketplaceMenu2 owner = this.buttons;
      owner.app.styleFactory.playSound(Assets.clickSound);
      owner.marketButton.b(new StringBuilder("[#ff1744]").append(owner.app.styleStore.get("marketplace_menu_market")).append("[]").toString());
      this.button.b(owner.app.styleStore.get("marketplace_menu_my_items"));
      owner.sellButton.b(owner.app.styleStore.get("marketplace_menu_sell"));
      owner.screen.menu.page.clear();
      owner.screen.menu.show();
      owner.screen.menu.page.contents.reset();
   }
}
