// Plain stand-in for the Realtime Database's RepoManager (obfuscated name): takes a repo online or offline.
package com.google.android.gms.internal.firebase_database;

import com.google.firebase.database.Repo;

public final class zzdo {
    private zzdo() {}

    /** resume (goOnline) */
    public static void zzl(Repo repo) {
        repo.online(true);
    }

    /** interrupt (goOffline) */
    public static void zzk(Repo repo) {
        repo.online(false);
    }
}
