/*
 * Provides the shared sign-in and session flow for a backend database and leaves the actual reads,
 * writes and listeners to subclasses. init registers this object as game.backend.api, runs the
 * subclass setup, then reads "version". signIn loads the user record at users/<userId>/userData
 * and then takes one of three routes: create a new record, accept a record from this installation,
 * or restore the cloud save when the record names another installation. Each route that completes
 * sets signedIn and calls verifySession. verifySession runs the queued sign-in actions and checks
 * that the stored appId still matches this installation; if not, it drops the user paths and stops
 * every listener. Much of the work is posted to the render thread with Gdx.app.postRunnable.
 */
package com.ralrotix.casehero.backend;

import com.badlogic.gdx.Gdx;
import com.ralrotix.casehero.CaseHeroGame;
import com.ralrotix.casehero.ads.InstallationId;
import com.ralrotix.casehero.backend.DatabaseManager.Action;
import com.ralrotix.casehero.backend.DatabaseManager.Snapshot;
import com.ralrotix.casehero.backend.DatabaseManager.SnapshotCallback;
import com.ralrotix.casehero.backend.DatabaseManager.QueryCallback;
import com.ralrotix.casehero.backend.DatabaseManager.TimeCallback;
import com.ralrotix.casehero.backend.DatabaseManager.ValueCallback;
import com.ralrotix.casehero.backend.entities.SavedData;
import com.ralrotix.casehero.backend.entities.UserData;
import com.ralrotix.casehero.menu2.MainScreenRefreshTask;
import com.ralrotix.casehero.menu2.GamingAutoOpenTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseDatabase implements DatabaseManager.DatabaseApi {
    public CaseHeroGame game;
    /**
     * Set true only by the success routes of signIn, and nothing here sets it back to false;
     * verifySession does nothing while it is false.
     */
    protected boolean signedIn;
    /**
     * Blocks a second signIn while one is running; only clearSigningIn resets it, so it stays true
     * after a sign-in ends.
     */
    private boolean signingIn;
    /**
     * Must be non-null before signIn does anything; the user id builds the paths, and the name
     * goes into a newly created record.
     */
    public UserCredentials credentials;
    protected Map<String, Object> config;
    /**
     * Filled by addOnSignedIn, by init's version read and by the restore route; verifySession runs
     * the entries in insertion order.
     */
    List<DatabaseManager.Action> signInActions = new ArrayList<>();
    /**
     * Concurrent maps, so verifySession can walk their key sets while stopChildListening and
     * stopListening remove entries.
     */
    public Map<String, KeyValue> listeners = new ConcurrentHashMap<>();
    public Map<String, KeyValue> childListeners = new ConcurrentHashMap<>();

    /**
     * Only stores the game and seeds config; no backend work starts until init is called.
     */
    public BaseDatabase(CaseHeroGame game) {
        this.game = game;
        this.config = new HashMap<>();
        this.config.put("ad_frequency", 270000);
    }
    /**
     * Same as get with no tag.
     */
    @Override
    public final void readOnce(String path,  Class type, final ValueCallback callback)
    {
        get(path, type, callback);
    }
    /**
     * A plain listen is a filtered listen with a null filter; how null is treated is up to the
     * subclass's listenWithFilter.
     */
    @Override
    public final void listen(String path,  Class type,  final QueryCallback callback, String tag)
    {
        listenWithFilter(path, type, null, callback, tag);
    }
    /**
     * Deletes the items node under savedData, for example users/u1/savedData/items; before sign-in
     * (userPaths null) it returns without calling the callback.
     */
    @Override
    public final void removeSavedItems(final SnapshotCallback callback)
    {
        if(this.game.backend.userPaths == null){
            return;
        }
        String path = this.game.backend.userPaths.savedDataPath() + "/items";
        this.removeValue(path, callback);
    }
    /**
     * Subclass hook for backend-specific setup, run by init after this object is already
     * registered as game.backend.api.
     */
    protected abstract void setup();
    /**
     * The order matters: api is set first so setup and later callbacks can reach it. When the
     * version arrives it is stored and an action posting GamingAutoOpenTask is queued, so it runs
     * only on a later verifySession pass; a failed read is ignored.
     */
    public final void init()
    {
        game.backend.api = this;
        setup();
        game.backend.api.getWithTag("version", Integer.class, new ValueCallback() {
            @Override
            public void onValue(Object value, String tag) {
                BaseDatabase.this.game.backend.version = (Integer)value;
                BaseDatabase.this.signInActions.add(new Action() {
                    @Override
                    public void run() {
                        Gdx.app.postRunnable(new GamingAutoOpenTask(BaseDatabase.this.game.mainScreen));
                    }
                });
            }

            @Override
            public void onFailure() {

            }
        }, "version");
    }
    public abstract void reportError(String msg);
    /**
     * Queued actions do not run right away, even when already signed in; they run on the next
     * verifySession pass that gets past its guard.
     */
    public final void addOnSignedIn(Action action)
    {
        this.signInActions.add(action);
    }

    @Override
    public final void signIn() {
        // Sign-in needs credentials and a game state ready for it, and does nothing once signed in.
        if(this.signedIn ||!game.gameState.readyForSignIn || this.credentials == null){
            return;
        }
        // Only one sign-in can be in flight; because this flag is never cleared inside signIn, a
        // retry needs clearSigningIn first.
        if(this.signingIn) return;
        this.signingIn = true;
        // Built from the credentials at call time; userId u1 gives users/u1/userData.
        final UserPaths paths = new UserPaths(this.credentials.userId);
        this.get(paths.userDataPath(), UserData.class, new ValueCallback() {
            @Override
            public void onValue(Object value, String tag) {
                // Paths are published before the branches below, because removeSavedItems and
                // verifySession read them from game.backend.
                game.backend.userPaths = paths;
                paths.userData = (UserData) value;
                // No record yet is a first sign-in for this account: a new record tagged with this
                // installation's id and the user name is written without waiting for the result,
                // local state is saved, and the session counts as signed in at once.
                if (paths.userData == null) {
                    UserData userData = new UserData();
                    userData.setAppId(InstallationId.getId());
                    userData.setName(credentials.userName);
                    paths.userData = userData;
                    setValue(paths.userDataPath(), userData, null);
                    game.gameState.saveAll();
                    signedIn = true;
                    verifySession();
                }else{
                    // An existing record is checked on the render thread, and the check is skipped
                    // if another route has already signed in.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if(signedIn) return;
                            // The record names another installation, so the cloud save is loaded
                            // first and appId is claimed before any local state is replaced.
                            if(!game.backend.userPaths.userData.getAppId().equals(InstallationId.getId())){
                                String path = game.backend.userPaths.savedDataPath();
                                get(path, SavedData.class, new ValueCallback() {
                                    @Override
                                    public void onValue(final Object value, String tag) {
                                        // appId is rewritten before the save is applied, so
                                        // verifySession on other installations will see a
                                        // different id and sign them out.
                                        setValue(game.backend.userPaths.userDataPath() + "/appId", InstallationId.getId(), new SnapshotCallback() {
                                            @Override
                                            public void onSnapshot(final Snapshot snapshot) {
                                                Gdx.app.postRunnable(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The restore goes ahead only when the write reports
                                                        // a null snapshot and no other route has signed in
                                                        // meanwhile.
                                                        if(snapshot != null || signedIn) return;
                                                        // Clears the cloud items with no callback; the
                                                        // SavedData read earlier still holds them in memory,
                                                        // so they are restored locally below.
                                                        removeSavedItems(null);
                                                        SavedData saved = (SavedData) value;
                                                        game.gameState.gameData.getBlockedPlayers().clear();
                                                        game.gameState.setCloudSaving(false);
                                                        // With no cloud save, play starts from a fresh
                                                        // SavedData with cash 5.
                                                        if(saved == null){
                                                            saved = new SavedData();
                                                            saved.setCash(5f);
                                                        }else{
                                                            // A save with no items list gets a message queued
                                                            // for the next verifySession pass.
                                                            if(saved.getItems() == null){
                                                                signInActions.add(new Action() {
                                                                    @Override
                                                                    public void run() {
                                                                        game.popupManager.showMessage(game.texts.translate("save_forgot_title"), game.texts.translate("save_forgot_msg"));
                                                                    }
                                                                });
                                                            }
                                                        }
                                                        // Exp, cash, hero coins and the inventory are
                                                        // replaced by the cloud save.
                                                        game.gameState.setExp(saved.getExp());
                                                        game.gameState.setCash(saved.getCash());
                                                        game.gameState.setHeroCoins(saved.getHeroCoins());
                                                        // Under the inventory's lock, as a queued save may be writing it out.
                                                        synchronized (game.gameState.inventory) {
                                                            game.gameState.inventory.getItems().clear();
                                                            if(saved.getItems() != null){
                                                                game.gameState.inventory.getItems().addAll(saved.getItems());
                                                            }
                                                        }
                                                        // Persists the restored values, then queues a main
                                                        // screen refresh to run with the other sign-in
                                                        // actions.
                                                        game.gameState.saveAll();
                                                        signInActions.add(new Action() {
                                                            @Override
                                                            public void run() {
                                                                Gdx.app.postRunnable(new MainScreenRefreshTask(game.mainScreen));
                                                            }
                                                        });
                                                        signedIn = true;
                                                        // Goes through game.backend.api, which init set to
                                                        // this object, so this is the same verifySession.
                                                        game.backend.api.verifySession();
                                                    }
                                                });
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure() {
                                        if(!game.assets.devMode) {
                                            game.popupManager.showError("Failed to Sign In: 666");
                                        }
                                    }
                                });
                            }else {
                                // The record belongs to this installation, so there is nothing to
                                // restore.
                                signedIn = true;
                                verifySession();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                reportError("Failed to Sign In: 666");
            }
        });
    }

    @Override
    public final void verifySession() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if(!signedIn || game.assets.devMode) return;
                for(Action action : signInActions){
                    action.run();
                }
                // Check if another phone logged in with the same account
                BaseDatabase.this.getWithTag(game.backend.userPaths.userDataPath() + "/appId", String.class, new ValueCallback() {
                    @Override
                    public void onValue(Object value, String tag) {
                        // A missing appId or user id leaves the session as it is.
                        if(value == null || game.backend.userPaths.userId == null) return;
                        String appId = InstallationId.getId();
                        // Another installation wrote its id since this one signed in, so this
                        // session is ended locally.
                        if(!appId.equals(value)){
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // Cleared on a later frame; after that, removeSavedItems
                                    // returns early and the settings screen is shown again if it
                                    // is open.
                                    game.backend.userPaths = null;
                                    if (game.mainScreen.settings.isCurrent()) game.mainScreen.settings.show();
                                }
                            });
                            game.popupManager.showMessage(game.texts.translate("sign_out_title"), game.texts.translate("sign_out_msg"));
                            // Child listeners are stopped before value listeners, and each one is
                            // stopped by its tag.
                            for(String key : childListeners.keySet()){
                                stopChildListening(key);
                            }
                            for(String key : listeners.keySet()){
                                stopListening(key);
                            }
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                }, "appId");
            }
        });
    }

    @Override
    public final void clearSigningIn() {
        this.signingIn = false;
    }

    @Override
    public final void syncServerTime(final TimeCallback callback) {
        BaseDatabase.this.get(".info/serverTimeOffset", Double.class, new ValueCallback() {
            @Override
            public void onValue(Object value, String tag) {
                // The offset is rounded to whole milliseconds: an offset of 1234.6 with a local
                // time of 1000000 gives 1001235.
                long offset = Math.round((Double)value);
                long estimatedServerTimeMs = System.currentTimeMillis() + offset;
                callback.onTime(estimatedServerTimeMs);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Entry stored in listeners or childListeners, keyed by tag: the path and the listener.
     */
    public static final class KeyValue {
        public String key;
        public Object value;
        public KeyValue(String key, Object value){
            this.key = key;
            this.value = value;
        }
    }
    @Override
    public final boolean isListening(String tag) {
        return this.listeners.containsKey(tag);
    }
    @Override
    public final boolean isChildListening(String tag) {
        return this.childListeners.containsKey(tag);
    }
}
