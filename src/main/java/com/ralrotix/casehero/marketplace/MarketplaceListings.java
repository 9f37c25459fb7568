/*
 * Keeps the current player's own marketplace listings and draws them as a grid in the screen's
 * content table. A database listener on the player's marketplace path adds a MarketListing for
 * each value and drops matching ones on removal, handing each change to the render thread. The
 * grid is redrawn only while the screen is in LISTINGS. Clicking an entry switches to SELLING and
 * opens a detail view whose decline button deletes the listing's marketplace index paths and, when
 * the update succeeds, puts the item back in the inventory. refresh creates itemsGroup and sets
 * LISTINGS, the state in which the callbacks draw into it.
 */
package com.ralrotix.casehero.marketplace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.Assets;
import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.entities.MarketItem;
import com.ralrotix.casehero.item.Glove;
import com.ralrotix.casehero.item.InventoryItem;
import com.ralrotix.casehero.item.LockableItem;
import com.ralrotix.casehero.item.Wearable;
import com.ralrotix.casehero.item.Weapon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MarketplaceListings {

   CaseHeroGame app;
   Table content;
   Table itemsGroup;
   /**
    * Cache of received listings in arrival order. It survives refresh, so the grid can be rebuilt
    * without asking the database again.
    */
   List<MarketListing> listings;
   /**
    * Shared by every subscribeMyItems call; onChanged does nothing, so only additions and removals
    * change the cache.
    */
   private DatabaseManager.QueryCallback listener;
   MarketplaceScreen screen;
   ClickListener backListener;
   /**
    * Market key of the listing open in the detail view, or null while the grid is shown.
    */
   String selectedItemName;


   MarketplaceListings(CaseHeroGame app, MarketplaceScreen screen, Table content) {
      this.listings = new ArrayList<>();
      this.listener = new DatabaseManager.QueryCallback() {
         @Override
         public final void onChanged(Object value, String key) {
         }

         @Override
         public final void onRemoved(final String key) {
            // The callback may arrive off the render thread, so the list and scene2d actors are
            // only changed inside the posted runnable.
            Gdx.app.postRunnable(new Runnable() {
               @Override
               public final void run() {
                  // Drops every cached listing whose key matches, duplicates included; the cache
                  // is updated whatever state the screen is in.
                  Iterator<MarketListing> iterator = MarketplaceListings.this.listings.iterator();

                  while(iterator.hasNext()) {
                     if(iterator.next().marketName.equals(key)) {
                        iterator.remove();
                     }
                  }

                  // If the listing open in the detail view was removed, the player is told and
                  // refresh returns to the grid. The code below still runs, clearing and refilling
                  // the new grid.
                  if(MarketplaceListings.this.screen.isInState(MarketplaceScreen.Mode.SELLING) && key.equals(MarketplaceListings.this.selectedItemName)) {
                     MarketplaceListings.this.app.popupManager.showInfo(MarketplaceListings.this.app.texts.translate("marketplace_no_longer_available_info"));
                     MarketplaceListings.this.refresh();
                  } else if(!MarketplaceListings.this.screen.isInState(MarketplaceScreen.Mode.LISTINGS)) {
                     return;
                  }

                  MarketplaceListings.this.itemsGroup.clear();

                  // The index is raised before addListing, so positions are 1-based: the third
                  // listing gets 3 and closes the first row.
                  for(int index = 0; index < MarketplaceListings.this.listings.size(); ) {
                     MarketListing listing = MarketplaceListings.this.listings.get(index);
                     index = index + 1;
                     MarketplaceListings.this.addListing(listing, index);
                  }

               }
            });
         }

         @Override
         public final void onValue(final Object value, final String key) {
            Gdx.app.postRunnable(new Runnable() {
               @Override
               public final void run() {
                  // The key becomes the market name, and the value is cast to MarketItem because
                  // the listen call registers MarketItem.class.
                  MarketListing listing = new MarketListing(key, (MarketItem)value);
                  MarketplaceListings.this.listings.add(listing);
                  if(MarketplaceListings.this.screen.isInState(MarketplaceScreen.Mode.LISTINGS)) {
                     // The new list size is the entry's position, so it continues the 3-per-row
                     // grid: with five listings already shown, the new one gets 6 and ends the
                     // row.
                     MarketplaceListings.this.addListing(listing, MarketplaceListings.this.listings.size());
                  }
               }
            });
         }
      };
      // Back button handler for the detail view; it returns to the grid through refresh.
      this.backListener = new ClickListener() {
         @Override
         public final void clicked(InputEvent event, float x, float y) {
            MarketplaceListings.this.app.assets.playSound(Assets.clickSound);
            MarketplaceListings.this.refresh();
         }
      };
      this.app = app;
      this.screen = screen;
      this.content = content;
   }

   /**
    * The catalog's items are indexed by the item's id, so the id must lie within that array.
    * position is 1-based, and every multiple of 3 closes a grid row.
    */
   final void addListing(final MarketListing listing, int position) {
      // The catalog entry at the listed item's id restores an InventoryItem from the stored item
      // data, giving the object whose views are drawn.
      final InventoryItem item = this.app.catalog.items[listing.item.getItem().getId()].restore(listing.item.getItem(), this.app.catalog);
      Table entry = new Table();
      entry.addListener(new ClickListener() {
         @Override
         public final void clicked(InputEvent event, float x, float y) {
            // SELLING is set and selectedItemName stored first, so onRemoved can tell when the open
            // listing disappears.
            MarketplaceListings.this.screen.state = MarketplaceScreen.Mode.SELLING;
            // The screen's single bottom button is turned into Back for the detail view.
            MarketplaceListings.this.screen.addBackButton(MarketplaceListings.this.backListener);
            MarketplaceListings.this.selectedItemName = listing.marketName;
            MarketplaceListings.this.content.clear();
            Table details = new Table(MarketplaceListings.this.app.skin);
            details.top();
            details.add(item.createView(MarketplaceListings.this.app.assets)).padTop(250.0F);
            details.row();
            details.add(MarketplaceScreen.createPriceLabel(listing.item.getPrice(), false, false, MarketplaceListings.this.app)).padTop(10.0F);
            details.row();
            TextButton declineButton = new TextButton(MarketplaceListings.this.app.texts.translate("decline"), MarketplaceListings.this.app.skin, "imageRed");
            declineButton.pad(30.0F);
            declineButton.addListener(new ClickListener() {
               @Override
               public final void clicked(InputEvent event, float x, float y) {
                  // Only with cloud saving on. A null snapshot turns cloud saving off and saves.
                  if(MarketplaceListings.this.app.gameState.gameData.isCloudSaving()) {
                     MarketplaceListings.this.app.backend.api.removeSavedItems(new DatabaseManager.SnapshotCallback() {
                        @Override
                        public final void onSnapshot(DatabaseManager.Snapshot snapshot) {
                           if(snapshot == null) {
                              MarketplaceListings.this.app.gameState.setCloudSaving(false);
                              MarketplaceListings.this.app.gameState.saveGame();
                           }

                        }
                     });
                  }

                  // Path segment for the item's kind. Knife is the default, and a Weapon uses its
                  // name lowercased with whitespace removed, so "Long Rifle" becomes "longrifle".
                  // The Glove and LockableItem checks come later, so they win when an item matches
                  // several.
                  String type = "knife";
                  if(item instanceof Weapon) {
                     type = item.name.toLowerCase().replaceAll("\\s+", "");
                  }

                  if(item instanceof Glove) {
                     type = "glove";
                  }

                  if(item instanceof LockableItem) {
                     type = "music";
                  }

                  // Remove the listing from every marketplace index it was written to
                  Map<String, Object> paths = new HashMap<String, Object>();
                  // Every key maps to null and all go in one updateValues call under
                  // "marketplace", so the type index, the rarity index and the player's own entry
                  // are cleared together.
                  paths.put("type/" + type + "/all/" + MarketplaceListings.this.selectedItemName, null);
                  paths.put("type/" + type + "/" + item.rarity.colorName.toLowerCase() + "/all/" + MarketplaceListings.this.selectedItemName, null);
                  paths.put("players/" + MarketplaceListings.this.app.backend.userPaths.userId + "/" + MarketplaceListings.this.selectedItemName, null);
                  if(item instanceof Wearable) {
                     // Wearable items are also indexed by rarity plus wear short name, so that
                     // path is cleared too.
                     paths.put("type/" + type + "/" + item.rarity.colorName.toLowerCase() + "/" + ((Wearable)item).getWear().shortName.toLowerCase() + "/" + MarketplaceListings.this.selectedItemName, null);
                  }

                  MarketplaceListings.this.app.backend.api.updateValues("marketplace", paths, new DatabaseManager.SnapshotCallback() {
                     @Override
                     public final void onSnapshot(DatabaseManager.Snapshot snapshot) {
                        // A non-null snapshot is reported as the listing no longer being
                        // available. A null one means the paths were cleared, and a freshly
                        // restored copy of the item goes back into the inventory.
                        if(snapshot != null) {
                           MarketplaceListings.this.app.popupManager.showInfo(MarketplaceListings.this.app.texts.translate("marketplace_no_longer_available_info"));
                        } else {
                           MarketplaceListings.this.app.mainScreen.inventory.items.add(MarketplaceListings.this.app.catalog.items[listing.item.getItem().getId()].restore(listing.item.getItem(), MarketplaceListings.this.app.catalog));
                           MarketplaceListings.this.app.mainScreen.inventory.refresh();
                        }
                     }
                  });
                  // Runs at once without waiting for the update; the cached listing itself leaves
                  // only when onRemoved fires.
                  MarketplaceListings.this.refresh();
               }
            });
            details.add(declineButton).padTop(100.0F);
            MarketplaceListings.this.content.add(details).expand().fill();
         }
      });
      entry.add(item.createView(this.app.assets)).pad(32.0F).padBottom(10.0F);
      entry.row();
      entry.add(MarketplaceScreen.createPriceLabel(listing.item.getPrice(), true, false, this.app));
      this.itemsGroup.add(entry);
      // Every third entry ends a grid row, so positions 3, 6, 9… each start a new row after them.
      if(position % 3 == 0) {
         this.itemsGroup.row();
      }

   }

   final void refresh() {
      // Returning to the grid resets the state, the bottom button and the selection before
      // anything is drawn.
      this.screen.state = MarketplaceScreen.Mode.LISTINGS;
      this.screen.addCloseButton();
      this.selectedItemName = null;
      this.content.clear();
      Table header = new Table(this.app.skin);
      header.setBackground("separatorBlue");
      header.add(new Label(this.app.texts.translate("marketplace_sell_items"), this.app.skin)).pad(15.0F);
      this.content.add(header).expandX().fillX();
      this.content.row();
      // A new itemsGroup is made on each refresh; addListing and the listener callbacks add their
      // entries to whichever one is current.
      this.itemsGroup = new Table();
      this.itemsGroup.top().left();
      ScrollPane pane = new ScrollPane(this.itemsGroup);
      this.content.add(pane).expand().fill();

      // Rebuilds the grid from the cache using the same 1-based positions as the listener.
      for(int index = 0; index < this.listings.size(); ) {
         MarketListing listing = this.listings.get(index);
         index = index + 1;
         this.addListing(listing, index);
      }

      this.subscribeMyItems();
   }

   final void subscribeMyItems() {
      // The "marketplaceMyItems" tag marks the listener, so repeated refreshes register it once;
      // existing listings then arrive through onValue.
      if(!this.app.backend.api.isChildListening("marketplaceMyItems")) {
         this.app.backend.api.listen("marketplace/players/" + this.app.backend.userPaths.userId, MarketItem.class, this.listener, "marketplaceMyItems");
      }

   }
}
