/*
 * Implements BaseDatabase on Android, backing the game's data, remote config, sign-in, ads and
 * purchases with Firebase Realtime Database, Firebase Remote Config, FirebaseUI, the ad adapter
 * and the billing helper. The constructor assigns billing, database, auth and ads before it calls
 * init. One-shot reads go through get, live value listeners through getWithTag, and child
 * listeners through listenWithFilter. The two kinds of live listener are kept by tag in listeners
 * and childListeners, so registering again under a tag replaces the old listener and the stop
 * methods can detach it by its stored path. Writes report completion through SnapshotCallback,
 * with null meaning success.
 */
package com.ralrotix.casehero;

import android.widget.Toast;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.util.Preconditions;
import com.google.android.gms.internal.config.ConfigHolder;
import com.google.android.gms.internal.config.FetchRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralrotix.ads.AdController;
import com.ralrotix.ads.AppodealAds;
import com.ralrotix.casehero.backend.DatabaseManager.QueryCallback;
import com.ralrotix.casehero.backend.DatabaseManager.Snapshot;
import com.ralrotix.casehero.backend.DatabaseManager.SnapshotCallback;
import com.ralrotix.casehero.backend.DatabaseManager.ValueCallback;
import com.ralrotix.casehero.backend.BaseDatabase;
import com.ralrotix.casehero.backend.entities.CrashPlayer;
import com.ralrotix.casehero.backend.entities.InvItemData;
import com.ralrotix.casehero.backend.entities.JackpotPlayerData;
import com.ralrotix.casehero.billing.BillingHelper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class GameBackend extends BaseDatabase {
    /**
     * Built in the constructor and returned by getAdController; its SDK callbacks are registered
     * as soon as it is created.
     */
    private AppodealAds adController;

    /**
     * These three are package-private because AndroidLauncher reads billing and auth directly in
     * onActivityResult and onDestroy.
     */
    AndroidLauncher launcher;
    AuthManager auth;
    BillingSetup billing;

    /**
     * Shared Realtime Database instance; every read, write and listener in this class goes through
     * it.
     */
    private FirebaseDatabase database;

    public GameBackend(AndroidLauncher launcher) {
        // launcher.gameContext must already be set, since it is handed to BaseDatabase here.
        super(launcher.gameContext);

        this.launcher = launcher;

        // BillingSetup keeps the launcher, which later purchase flows are started from.
        this.billing = new BillingSetup(launcher);

        this.database = FirebaseDatabase.getInstance();

        // AuthManager gets this backend as well as the launcher.
        this.auth = new AuthManager(launcher, this);

        this.adController = new AppodealAds(launcher);

        // Called once all fields are set
        init();
    }

    /**
     * Installs this.config as remote config defaults, then starts a fetch. When the fetch
     * completes, ad_frequency is copied into adManager.
     */
    @Override
    public void setup() {

        // Effectively final, so the completion listener below can capture it.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // Remote Configuration

        Map<String, Object> firebaseDefaultMap = this.config;

        // Null and empty maps are treated alike: both take the branch that clears existing
        // defaults.
        boolean noDefaults = (firebaseDefaultMap == null || firebaseDefaultMap.isEmpty());

        // Default values as bytes
        Map<String, byte[]> defaultConfigMap = new HashMap<>();

        if (!noDefaults) {
            // Convert each default value to UTF-8 bytes
            for (String key : firebaseDefaultMap.keySet()) {
                Object value = firebaseDefaultMap.get(key);
                byte[] defaultValueBytes;
                // Numbers and booleans become the UTF-8 bytes of their toString text, so Long
                // 30000 becomes the five bytes of 30000 and Boolean true the four bytes of true;
                // byte[] values pass through unchanged.
                if (value instanceof String) {
                    defaultValueBytes = ((String) value).getBytes(StandardCharsets.UTF_8);
                } else if (value instanceof Long) {
                    defaultValueBytes = ((Long) value).toString().getBytes(StandardCharsets.UTF_8);
                } else if (value instanceof Integer) {
                    defaultValueBytes = ((Integer) value).toString().getBytes(StandardCharsets.UTF_8);
                } else if (value instanceof Double) {
                    defaultValueBytes = ((Double) value).toString().getBytes(StandardCharsets.UTF_8);
                } else if (value instanceof Float) {
                    defaultValueBytes = ((Float) value).toString().getBytes(StandardCharsets.UTF_8);
                } else if (value instanceof byte[]) {
                    defaultValueBytes = (byte[]) value;
                } else if (value instanceof Boolean) {
                    defaultValueBytes = ((Boolean) value).toString().getBytes(StandardCharsets.UTF_8);
                } else {
                    // Any other type, for example a List, aborts setup before the lock is taken,
                    // so the stored defaults stay as they were.
                    throw new IllegalArgumentException("The type of a default value needs to be"
                            + "one of String, Long, Double, Boolean, or byte[].");
                }
                defaultConfigMap.put(key, defaultValueBytes);
            }
        }

        // The write lock covers the defaults update, the removal from activated and persist
        // together; finally releases it even if persist throws.
        remoteConfig.lock.writeLock().lock();
        try {
            if (noDefaults) {
                // With no defaults, nothing changes unless remoteConfig.defaults exists and holds
                // the namespace.
                if (remoteConfig.defaults != null) {
                    // Clears the namespace only when it is present, so a first run with no
                    // defaults writes nothing.
                    if (remoteConfig.defaults.hasNamespace("configns:firebase")) {
                        remoteConfig.defaults.setNamespaceValues(null, "configns:firebase");
                        remoteConfig.defaults.setTimestamp(System.currentTimeMillis());
                        remoteConfig.activated.removeNamespace("configns:firebase");
                        remoteConfig.persist();
                    }
                }
            } else {
                if (remoteConfig.defaults == null) {
                    // A new ConfigHolder starts with an empty map and the current time.
                    remoteConfig.defaults = new ConfigHolder(new HashMap<String, byte[]>(), System.currentTimeMillis(), null);
                }

                // Each change to defaults refreshes its timestamp, drops the namespace from
                // activated and then calls persist.
                remoteConfig.defaults.setNamespaceValues(defaultConfigMap, "configns:firebase");
                remoteConfig.defaults.setTimestamp(System.currentTimeMillis());
                remoteConfig.activated.removeNamespace("configns:firebase");
                remoteConfig.persist();
            }
        } finally {
            remoteConfig.lock.writeLock().unlock();
        }

        // fetch takes seconds: 4 hours equals 14,400 s.
        long cacheExpiration = TimeUnit.HOURS.toSeconds(4);

        // FetchRequest is built from remoteConfig.app; with the 4-hour cacheExpiration, a fetch
        // made within that window can be answered from cached values.
        remoteConfig.fetch(cacheExpiration, new FetchRequest(remoteConfig.app)).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // Fetched values become visible to getLong only once activateFetched runs.
                    remoteConfig.activateFetched();
                }
                // Runs whether or not the task succeeded, so ad_frequency is read even when
                // activateFetched is skipped.
                game.backend.adManager.adIntervalMillis = remoteConfig.getLong("ad_frequency", "configns:firebase");
            }
        });
    }

    @Override
    public void reportError(final String error) {
        // Toast has to be shown on the UI thread, so the message is posted there and callers on
        // any thread can use this method.
        launcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(launcher, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void launchSignIn() {

        // Two guards: the backend's own signedIn flag and AuthManager's check; either one set
        // means no sign-in screen is started.
        if(this.signedIn) return;

        if(!auth.isSignedIn()) {
            AuthUI authUI = AuthUI.getInstance();

            // SignInIntentBuilder is an inner class of AuthUI, so it is created through the
            // instance.
            AuthUI.SignInIntentBuilder signInBuilder = authUI.new SignInIntentBuilder();
            signInBuilder.logo = R.drawable.logo;
            signInBuilder.theme = Preconditions.checkValidStyle(authUI.getApp().getApplicationContext(), "theme identifier is unknown or not a style definition",
                    new Object[0]);

            // Providers appear in this order: Google, email, then phone.
            List<AuthUI.IdpConfig> providers = Arrays.asList(
                    new AuthUI.IdpConfig.GoogleBuilder().build(),
                    new AuthUI.IdpConfig.EmailBuilder().build(),
                    new AuthUI.IdpConfig.PhoneBuilder().build());
            // The list is cleared first and each config is then added once; a config already
            // present throws IllegalArgumentException naming its providerId.
            signInBuilder.providers.clear();
            for (AuthUI.IdpConfig config : providers) {
                if (signInBuilder.providers.contains(config)) {
                    throw new IllegalArgumentException("Each provider can only be set once. " + config.providerId
                            + " was set twice.");
                }
                signInBuilder.providers.add(config);
            }

            // Request code 1002 sends the result to the sign-in branch of
            // AndroidLauncher.onActivityResult.
            auth.launcher.startActivityForResult(signInBuilder.build(), 1002);
        }
    }

    @Override
    public boolean isSignedIn() {
        return this.auth.isSignedIn();
    }

    @Override
    public AdController getAdController() {
        return this.adController;
    }

    @Override
    public void get(String path, final Class type, final ValueCallback callback) {
        // One-shot read: the single-value listener fires once, decodes by the shape of the data
        // and the requested type, then calls onValue with the key of the read location.
        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Object value = null;
                Object data = dataSnapshot.getValue();
                // List data decodes only for JackpotPlayerData and InvItemData; list data read as
                // CrashPlayer leaves value null, so the caller gets onValue(null, key).
                if(data instanceof List) {
                    if(type == JackpotPlayerData.class) {
                        value = dataSnapshot.getValue(new GenericTypeIndicator<List<JackpotPlayerData>>() {});
                    } else if(type == InvItemData.class) {
                        value = dataSnapshot.getValue(new GenericTypeIndicator<List<InvItemData>>() {});
                    }
                } else if(data instanceof Map) {
                    if(type == JackpotPlayerData.class) {
                        value = dataSnapshot.getValue(new GenericTypeIndicator<Map<String, JackpotPlayerData>>() {});
                    } else if(type == CrashPlayer.class) {
                        value = dataSnapshot.getValue(new GenericTypeIndicator<Map<String, CrashPlayer>>() {});
                    } else {
                        value = dataSnapshot.getValue(type);
                    }
                } else {
                    // Scalar data goes straight to getValue(type), and an absent location reaches
                    // onValue as null.
                    value = dataSnapshot.getValue(type);
                }

                callback.onValue(value, dataSnapshot.query.getKey());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                new Snapshot(databaseError.message);
                // A cancelled read, such as a permission denial, reaches the caller only as
                // onFailure, with no message.
                callback.onFailure();
            }
        };
        this.database.getReference().child(path).addListenerForSingleValueEvent(valueEventListener);
    }

    @Override
    public void getWithTag(String path, final Class type, final ValueCallback callback, final String tag) {
        // A listener already under this tag is detached first, so each tag holds at most one live
        // value listener.
        if(this.isListening(tag)) this.stopListening(tag);

        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // With a null type the raw value is handed over as Firebase returns it, for
                // example a Map or a List.
                if(type == null) callback.onValue(dataSnapshot.getValue(), dataSnapshot.query.getKey());
                else {
                    Object data = null;
                    // Only JackpotPlayerData gets collection decoding here; for any other type
                    // data stays null and the fallback below decodes it.
                    if(dataSnapshot.getValue() instanceof List) {
                        if(type == JackpotPlayerData.class) {
                            data = dataSnapshot.getValue(new GenericTypeIndicator<List<JackpotPlayerData>>() {});
                        }
                    } else if(dataSnapshot.getValue() instanceof Map) {
                        if(type == JackpotPlayerData.class) {
                            data = dataSnapshot.getValue(new GenericTypeIndicator<Map<String, JackpotPlayerData>>() {});
                        }
                    }
                    // Fallback: a list or map read as a type other than JackpotPlayerData is
                    // decoded as one object of that type.
                    if(data == null) data = dataSnapshot.getValue(type);
                    callback.onValue(data, dataSnapshot.query.getKey());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                new Snapshot(databaseError.message);
                callback.onFailure();
                // A cancelled listener receives no further events, so its tag is dropped and
                // isListening reports false.
                listeners.remove(tag);
            }
        };
        // Unlike get, this listener fires on every change at path until stopListening removes it.
        this.database.getReference().child(path).addValueEventListener(valueEventListener);
        // KeyValue stores the path as key and the listener as value, which is what stopListening
        // reads back.
        this.listeners.put(tag, new KeyValue(path, valueEventListener));
    }

    /**
     * Child listener stored in childListeners under tag. query is a ';'-separated list of name:arg
     * parts applied in the given order, for example "orderByChild:score;limitToLast:10". Unknown
     * names are skipped.
     */
    @Override
    public void listenWithFilter(String path, final Class type, String query, final QueryCallback callback, final String tag) {
        ChildEventListener childEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot) {
                // Fires for each child already at the location, then for each child added later.
                if(type != null) callback.onValue(dataSnapshot.getValue(type), dataSnapshot.query.getKey());
                else callback.onValue(dataSnapshot.getValue(), dataSnapshot.query.getKey());
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot) {
                // Changed children are decoded the same way as added ones and passed to onChanged.
                if(type != null) callback.onChanged(dataSnapshot.getValue(type), dataSnapshot.query.getKey());
                else callback.onChanged(dataSnapshot.getValue(), dataSnapshot.query.getKey());
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                if(type != null) {
                    dataSnapshot.getValue(type);
                    // onRemoved receives only the removed child's key.
                    callback.onRemoved(dataSnapshot.query.getKey());
                } else {
                    dataSnapshot.getValue();
                    callback.onRemoved(dataSnapshot.query.getKey());
                }
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot) {
                if(type != null) {
                    dataSnapshot.getValue(type);
                    dataSnapshot.query.getKey();
                } else {
                    dataSnapshot.getValue();
                    dataSnapshot.query.getKey();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                new Snapshot(databaseError.message);
                // QueryCallback has no failure member (its onRemoved means a removed child), so the
                // error is shown to the player through reportError, as sign-in errors are.
                reportError(databaseError.message);
                // The tag is dropped so isChildListening reports false once the listener is
                // cancelled.
                childListeners.remove(tag);
            }
        };

        // Stop
        if(this.isChildListening(tag)) this.stopChildListening(tag);

        // Base
        if(query == null) {
            // Without a query the listener covers every child of path.
            this.database.getReference().child(path).addChildEventListener(childEventListener);
        }
        // Use Query
        else {
            // For example orderByKey;limitToFirst:5 splits into two parts: the first applies
            // orderByKey(), the second splits into limitToFirst and 5 and calls limitToFirst(5) on
            // the ordered query.
            String[] parts = query.split(";");
            Query queryRef = this.database.getReference().child(path);
            for(String q : parts) {
                // Names without an argument need no colon; names that take one read split[1], so a
                // missing colon throws ArrayIndexOutOfBoundsException and non-numeric text on a
                // limit throws NumberFormatException.
                String[] split = q.split(":");
                // startKeyAt and endKeyAt pass split[1] as a string bound to startAt and endAt.
                if(split[0].equals("limitToFirst")) queryRef = queryRef.limitToFirst(Integer.parseInt(split[1]));
                else if(split[0].equals("limitToLast")) queryRef = queryRef.limitToLast(Integer.parseInt(split[1]));
                else if(split[0].equals("orderByKey")) queryRef = queryRef.orderByKey();
                else if(split[0].equals("orderByValue")) queryRef = queryRef.orderByValue();
                else if(split[0].equals("orderByChild")) queryRef = queryRef.orderByChild(split[1]);
                else if(split[0].equals("startKeyAt")) queryRef = queryRef.startAt(split[1]);
                else if(split[0].equals("endKeyAt")) queryRef = queryRef.endAt(split[1]);
            }
            // The listener attaches to the final filtered Query.
            queryRef.addChildEventListener(childEventListener);

        }
        // Only the plain path is stored as the key, along with the listener.
        this.childListeners.put(tag, new KeyValue(path, childEventListener));
    }

    @Override
    public void stopListening(String tag) {
        // A tag with no entry makes this a no-op.
        KeyValue keyValue = this.listeners.get(tag);
        if(keyValue == null) return;
        // getReference(keyValue.key) reaches the path the listener was added at, and the cast
        // matches the ValueEventListener that getWithTag stored.
        this.database.getReference(keyValue.key).removeEventListener((ValueEventListener) keyValue.value);
        this.listeners.remove(tag);
    }

    @Override
    public void stopChildListening(String tag) {
        KeyValue keyValue = this.childListeners.get(tag);
        if(keyValue == null) return;
        // The cast matches the ChildEventListener that listenWithFilter stored under this tag.
        this.database.getReference(keyValue.key).removeEventListener((ChildEventListener) keyValue.value);
        this.childListeners.remove(tag);
    }

    @Override
    public String newKey() {
        // push creates a new child location with a generated unique key on the client; nothing is
        // written to the database.
        return this.database.getReference().push().getKey();
    }

    @Override
    public void fetchSnapshot(String productId, final SnapshotCallback callback) {
        BillingSetup billing = this.billing;
        if(billing.billingHelper != null) billing.billingHelper.prepareForPurchase();
        try {
            // Starts a subscription purchase (type subs) from the launcher Activity, whose
            // onActivityResult passes the result back to billingHelper; SubscriptionListener
            // carries callback and productId to the outcome.
            billing.billingHelper.launchPurchaseFlow(billing.launcher, productId, "subs",
                    new BillingSetup.SubscriptionListener(billing, callback, productId), "");
        } catch (BillingHelper.BillingException e) {
            // Ignored: the purchase flow is not started
        }
    }

    @Override
    public void writeValue(String productId, final SnapshotCallback callback) {
        BillingSetup billing = this.billing;
        if(billing.billingHelper != null) billing.billingHelper.prepareForPurchase();
        try {

            // One-time products use type inapp and are only launched while asyncInProgress is
            // false, so a call during a running billing operation starts nothing.
            if(!billing.billingHelper.asyncInProgress) {
                billing.billingHelper.launchPurchaseFlow(billing.launcher, productId, "inapp",
                        new BillingSetup.ProductListener(billing, callback, productId), "");
            }
        } catch (BillingHelper.BillingException e) {
            // Ignored: the purchase flow is not started
        }
    }


    @Override
    public void removeValue(String path, final SnapshotCallback callback) {
        // Without a callback, the result is not observed. With one, the callback gets null when
        // the task succeeded and otherwise a Snapshot with the exception message.
        if(callback == null) {
            this.database.getReference(path).removeValue();
        } else {
            this.database.getReference(path).removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if(task.isSuccessful()) callback.onSnapshot(null);
                    else callback.onSnapshot(new Snapshot(task.getException().getMessage()));
                }
            });
        }
    }

    @Override
    public void updateValues(String path, Map<String, Object> map, final SnapshotCallback callback) {

        DatabaseReference reference;

        // A null path targets database.getReference(), the root, instead of a child path.
        if(path == null) {
            reference = database.getReference();
        } else {
            reference = this.database.getReference(path);
        }

        // Follows the same callback rule as removeValue: null when the task succeeded, otherwise a
        // Snapshot with the exception message.
        if(callback == null) {
            // updateChildren writes only the listed keys, and keys may be slash-separated paths
            // below reference, so a null path allows updates to several locations from the root.
            reference.updateChildren(map);
        } else {
            reference.updateChildren(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if(task.isSuccessful()) callback.onSnapshot(null);
                    else callback.onSnapshot(new Snapshot(task.getException().getMessage()));
                }
            });
        }
    }

    @Override
    public void setValue(String path, Object object, final SnapshotCallback callback) {
        // Follows the same callback rule as removeValue, and with a null callback the write is not
        // observed.
        if(callback == null) {
            // setValue replaces everything at path with object, so sibling fields not in object
            // are removed.
            this.database.getReference(path).setValue(object);
        } else {
            this.database.getReference(path).setValue(object).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if(task.isSuccessful()) callback.onSnapshot(null);
                    else callback.onSnapshot(new Snapshot(task.getException().getMessage()));
                }
            });
        }
    }
}
