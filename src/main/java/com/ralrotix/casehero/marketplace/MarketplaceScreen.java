/*
 * Hosts the marketplace UI: one root table shared by the menu, sell dialog and own-listings views,
 * one bottom button whose text and listener each view swaps in, and an int state naming the view
 * on show. The constructor subscribes to the database's connection status and to a per-platform
 * availability flag. If either turns false while the screen is visible, an error is shown and the
 * screen closes to the main menu with the same steps as the Close button. isInState also checks
 * visible, so callbacks that arrive after the screen is hidden don't redraw it.
 */
package com.ralrotix.casehero.marketplace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.entities.MarketData;

public final class MarketplaceScreen {

   // Marketplace view states, compared against the screen's current state
   static final class Mode {
      public static final int ITEMS = 2;
      public static final int LISTINGS = 4;
      public static final int MENU = 1;
      public static final int OFFER = 6;
      public static final int SELL = 3;
      public static final int SELLING = 5;
      private static final int[] VALUES = {MENU, ITEMS, SELL, LISTINGS, SELLING, OFFER};

      protected Mode() {
      }
   }

   public CaseHeroGame app;
   public Label coinLabel;
   /**
    * Last reported connection state; false until the first value arrives.
    */
   public boolean connected;
   public Table content;
   /**
    * Set once the availability flag has answered or failed, whatever its value.
    */
   public boolean loaded;
   public TextButton marketplaceButton;
   MarketData marketDbResponse;
   public MarketplaceMenu menu;
   SellItemDialog sellList;
   /**
    * Defaults to false, so the marketplace counts as unavailable until the database says
    * otherwise.
    */
   public boolean available;
   /**
    * Holds one of the Mode constants; views set it directly and read it through isInState.
    */
   int state;
   public static String[][] labels;
   public Stage stage;
   MarketplaceListings myListings;
   public boolean active;
   public Table root;
   public boolean visible;

   public MarketplaceScreen(final CaseHeroGame app, Stage stage) {
      this.app = app;
      this.stage = stage;
      this.root = new Table(app.skin);
      this.root.setBackground("blue");
      this.menu = new MarketplaceMenu(app, this, this.root);
      this.sellList = new SellItemDialog(app, this, this.root);
      this.myListings = new MarketplaceListings(app, this, this.root);
      // ".info/connected" reports the client's connection state; the tag "marketplacePresence"
      // names this subscription.
      app.backend.api.getWithTag(".info/connected", Boolean.class, new DatabaseManager.ValueCallback() {

         @Override
         public void onFailure() {
         }

         @Override
         public void onValue(Object value, String key) {
            // A null value leaves the previous flag in place, so a missing value counts as
            // disconnected only before the first true arrives.
            if(value != null) {
               MarketplaceScreen.this.connected = (Boolean) value;
            }

            if(!MarketplaceScreen.this.connected && MarketplaceScreen.this.visible) {
               app.popupManager.showError(app.texts.translate("error_no_connection"));
               // The error popup is shown at once, but the actor changes that close the screen are
               // posted to the render thread.
               Gdx.app.postRunnable(new Runnable() {

                  @Override
                  public void run() {
                     MarketplaceScreen.this.visible = false;
                     MarketplaceScreen.this.app.assets.playSound(Assets.clickSound);
                     MarketplaceScreen.this.app.backend.adManager.update();
                     MarketplaceScreen.this.app.mainScreen.mainMenu.show();
                     MarketplaceScreen.this.content.remove();
                     MarketplaceScreen.this.menu.page.clearItems();
                  }
               });
            }

         }
      }, "marketplacePresence");
      // The availability flag is read per platform, from the path segment given by the platform
      // type's label.
      app.backend.api.getWithTag("marketplace/available/" + app.platform.type.label, Boolean.class, new DatabaseManager.ValueCallback() {

         @Override
         public void onFailure() {
            // On failure only loaded is set, so available keeps its false default and a later
            // visible check treats the marketplace as unavailable.
            MarketplaceScreen.this.loaded = true;
         }

         @Override
         public void onValue(Object value, String key) {
            if(value != null) {
               MarketplaceScreen.this.available = (Boolean) value;
            }

            MarketplaceScreen.this.loaded = true;
            if(!MarketplaceScreen.this.available && MarketplaceScreen.this.visible) {
               app.popupManager.showError(app.texts.translateFormat("error_not_available", app.texts.translate("menu_marketplace")));
               Gdx.app.postRunnable(new Runnable() {

                  @Override
                  public void run() {
                     MarketplaceScreen.this.visible = false;
                     MarketplaceScreen.this.app.assets.playSound(Assets.clickSound);
                     MarketplaceScreen.this.app.backend.adManager.update();
                     MarketplaceScreen.this.app.mainScreen.mainMenu.show();
                     MarketplaceScreen.this.content.remove();
                     MarketplaceScreen.this.menu.page.clearItems();
                  }
               });
            }

         }
      }, "marketplaceOnline");
   }

   private void addButton(String text, ClickListener listener) {
      this.marketplaceButton.setText(text);
      // Clearing listeners first leaves only the new handler, so back and close never fire
      // together.
      this.marketplaceButton.clearListeners();
      this.marketplaceButton.addListener(listener);
   }

   public static Table createPriceLabel(int price, boolean compact, boolean highlighted, CaseHeroGame app) {
      Table table = new Table();
      String text;
      // Highlighted prices use libGDX color markup, so 250 becomes "[#ff8f00]250[]" and draws in
      // orange when markup is enabled on the font.
      if(highlighted) {
         text = "[#ff8f00]" + price + "[]";
      } else {
         text = String.valueOf(price);
      }

      Label label = new Label(text, app.skin);
      table.add(label);
      Image coin = new Image(app.skin.getDrawable("hero_coin"));
      if(compact) {
         coin.g();
         coin.h();
      }

      // The coin icon always follows the number, 10 pixels to its right.
      table.add(coin).padLeft(10.0F);
      return table;
   }

   final void addBackButton(ClickListener listener) {
      this.addButton(this.app.texts.translate("back"), listener);
   }

   final void addCloseButton() {
      this.addButton(this.app.texts.translate("close"), new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            MarketplaceScreen.this.visible = false;
            MarketplaceScreen.this.app.assets.playSound(Assets.clickSound);
            MarketplaceScreen.this.app.backend.adManager.update();
            MarketplaceScreen.this.app.mainScreen.mainMenu.show();
            MarketplaceScreen.this.content.remove();
            MarketplaceScreen.this.menu.page.clearItems();
         }
      });
   }

   final boolean isInState(int mode) {
      // Returns false while hidden even if state matches, so listeners registered by the views
      // redraw only a visible screen.
      return this.visible && this.state == mode;
   }

   public final void updateCoins() {
      // Uses the same orange markup as highlighted prices, with the translated currency name after
      // the amount.
      this.coinLabel.setText("[#ff8f00]" + this.app.gameState.heroCoins.getValue() + "[] " + this.app.texts.translate("hero_coins"));
   }

   /**
    * Stores the player's market counters; a missing entry gives a new MarketData.
    */
   public static final class MarketDataCallback implements DatabaseManager.ValueCallback {

      final MarketplaceScreen screen;


      public MarketDataCallback(MarketplaceScreen screen) {
         this.screen = screen;
      }

      @Override
      public final void onFailure() {}

      @Override
      public final void onValue(Object value, String key) {
         // A player with no stored counters gets a new MarketData, so marketDbResponse is never
         // set to null here.
         if(value == null) {
            this.screen.marketDbResponse = new MarketData();
         } else {
            this.screen.marketDbResponse = (MarketData)value;
         }
      }
   }
}
