package com.ralrotix.casehero.marketplace;

import com.ralrotix.casehero.backend.DatabaseManager;
import com.ralrotix.casehero.backend.entities.MarketData;

public final class MarketplaceScreen$3 implements DatabaseManager.ValueCallback {

   final MarketplaceScreen screen;


   public MarketplaceScreen$3(MarketplaceScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onFailure() {}

   @Override
   public final void onValue(Object value, String key) {
      if(value == null) {
         this.screen.marketDbResponse = new MarketData();
      } else {
         this.screen.marketDbResponse = (MarketData)value;
      }
   }
}
