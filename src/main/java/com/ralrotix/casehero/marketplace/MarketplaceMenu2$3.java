package com.ralrotix.casehero.marketplace;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.ads.Assets;

public final class MarketplaceMenu2$3 extends ClickListener {

   final MarketplaceMenu2 buttons;
   final TextButton button;


   public MarketplaceMenu2$3(MarketplaceMenu2 buttons, TextButton button) {
      this.buttons = buttons;
      this.button = button;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      MarketplaceMenu2 owner = this.buttons;
      owner.app.styleFactory.playSound(Assets.clickSound);
      owner.sellButton.b(new StringBuilder("[#ff1744]").append(owner.app.styleStore.get("marketplace_menu_sell")).append("[]").toString());
      owner.marketButton.b(owner.app.styleStore.get("marketplace_menu_market"));
      this.button.b(owner.app.styleStore.get("marketplace_menu_my_items"));
      owner.screen.menu.page.clear();
      owner.screen.listings.show();
      owner.screen.menu.page.contents.reset();
   }
}
