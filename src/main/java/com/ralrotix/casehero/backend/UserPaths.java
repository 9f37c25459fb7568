/*
 * Builds database paths under users/<userId> and holds the user's loaded record; userId u1 gives
 * users/u1/savedData.
 */
package com.ralrotix.casehero.backend;

import com.ralrotix.casehero.backend.entities.UserData;

public final class UserPaths {
    public String userId;
    /**
     * Set by signIn from the stored record, or from a new record when none exists.
     */
    public UserData userData;

    public UserPaths(String userId) {
        this.userId = userId;
    }

    public String userDataPath() {
        return "users/" + userId + "/userData";
    }
    public String marketDataPath() {
        return "users/" + userId + "/marketData";
    }
    public String savedDataPath() { return "users/" + userId + "/savedData"; }
    public String dailyPath() { return "users/" + userId + "/daily"; }
}
