// Plain stand-in for the Realtime Database's RepoManager: takes a repo online or offline.
package com.google.firebase.database.core;

import com.google.firebase.database.Repo;

public final class RepoManager {
    private RepoManager() {}

    /** Takes the repo online, as goOnline does. */
    public static void resume(Repo repo) {
        repo.online(true);
    }

    /** Takes the repo offline, as goOffline does. */
    public static void interrupt(Repo repo) {
        repo.online(false);
    }
}
