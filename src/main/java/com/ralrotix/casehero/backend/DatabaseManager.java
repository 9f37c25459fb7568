/*
 * Collects the game's backend services in one place: the ad manager, purchase states, the database
 * api, the signed-in user's paths and the fetched version. It also declares the callback and
 * action types that the database layer passes around. The static helpers turn inventory items into
 * nested string-keyed maps for writing, and serverValues is a placeholder that asks the server to
 * fill in its own timestamp.
 */
package com.ralrotix.casehero.backend;

import com.ralrotix.ads.AdController;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.AdManager;
import com.ralrotix.casehero.backend.entities.InvItemData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DatabaseManager {
    /**
     * A single static map shared by every caller; it holds only the ".sv" timestamp entry.
     */
    public static final Map<String, String> serverValues = new HashMap<>();

    static {
        serverValues.put(".sv", "timestamp");
    }

    /**
     * Null until the version read started by BaseDatabase.init succeeds.
     */
    public Integer version;

    public AdManager adManager;
    /**
     * Set by BaseDatabase.init to the concrete database.
     */
    public DatabaseApi api;
    public Purchases purchases;
    /**
     * Null before sign-in, and set back to null once verifySession finds that another installation
     * holds the account.
     */
    public UserPaths userPaths;
    private CaseHeroGame game;

    public DatabaseManager(CaseHeroGame game) {
        this.game = game;
        this.purchases = new Purchases();
        this.adManager = new AdManager(this.game);
    }

    /**
     * Result of a write; BaseDatabase's restore continues only when the callback receives null
     * rather than a Snapshot.
     */
    public static final class Snapshot {
        private String message;
        public Snapshot(String message) {
            this.message = message;
        }
    }

    public interface TimeCallback {
        void onTime(long serverTime);
    }

    public interface Action {
        void run();
    }

    public interface ValueCallback {
        void onValue(Object value, String key);
        void onFailure();
    }
    public interface QueryCallback {
        void onValue(Object value, String key);
        void onRemoved(String key);
        void onChanged(Object value, String key);
    }

    public interface SnapshotCallback {
        void onSnapshot(Snapshot snapshot);
    }

    public interface DatabaseApi {
        public AdController getAdController();
        public boolean isSignedIn();
        public void stopListening(String tag);

        public void stopChildListening(String tag);
        public boolean isListening(String tag);

        public boolean isChildListening(String tag);

        public void launchSignIn();

        public void syncServerTime(TimeCallback callback);

        public void getWithTag(String path, Class type, ValueCallback callback, String tag);

        public void get(String path, final Class type, final ValueCallback callback);

        public void setValue(String path, Object value, final SnapshotCallback callback);
        public void updateValues(String path,  Map<String, Object> values,  final SnapshotCallback callback);

        public void listenWithFilter(String path, final Class type, String filter, final QueryCallback handler, String tag);

        public void listen(String path, final Class type, final QueryCallback callback, String tag);

        public void verifySession();

        public void clearSigningIn();

        public void fetchSnapshot(String path,  SnapshotCallback callback);

        public void addOnSignedIn(Action action);

        public void removeValue(String path, SnapshotCallback callback);

        public void writeValue(String path, SnapshotCallback callback);

        public void readOnce(String path, Class type, ValueCallback callback);

        public void removeSavedItems(SnapshotCallback callback);
        public void signIn();

        public String newKey();
    }

    /**
     * Keys are list positions written as strings, so a two-item list becomes the keys "0" and "1";
     * a null list gives an empty map, and nested items recurse through itemToMap.
     */
    public static Map<String, Map<String, Object>> itemsToMaps(List<InvItemData> items) {
        Map<String, Map<String, Object>> map = new HashMap<>();
        if(items == null) return map;
        for(int i = 0; i < items.size(); i++){
            map.put(Integer.toString(i), itemToMap(items.get(i)));
        }
        return map;
    }

    /**
     * id is always written; ext is written only when positive, statTrak only when true, and
     * stickers, flat and nested items only when they are non-null, so absent fields are left out
     * of the map.
     */
    public static Map<String, Object> itemToMap(InvItemData item) {
        Map<String, Object> data = new HashMap<>();
        data.put("id", item.getId());
        if(item.getExt() > 0) {
            data.put("ext", item.getExt());
        }
        if(item.isStatTrak()){
            data.put("statTrak", true);
        }
        if(item.getStickers() != null){
            data.put("stickers", item.getStickers());
        }
        if(item.getFlat() != null){
            data.put("flat", item.getFlat());
        }
        if(item.getItems() != null){
            data.put("items", itemsToMaps(item.getItems()));
        }
        return data;
    }
}
