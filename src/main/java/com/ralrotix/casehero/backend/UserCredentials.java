/*
 * Holds the user id and display name that BaseDatabase.signIn reads.
 */
package com.ralrotix.casehero.backend;

public final class UserCredentials {
    String userName;
    String userId;
    public UserCredentials(String userId, String userName){
        this.userId = userId;
        this.userName = userName;
    }
}
