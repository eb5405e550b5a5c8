package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance id (a push service that can't run here): one registration
 * token for this app instance.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;
    /**
     * New each process; Firebase keeps it across restarts.
     */
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
