package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase Authentication (a sign-in service that can't run here): a Google
 * credential with an ID token signs in; one without fails.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;
    private AuthResult current;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Signs in with the credential. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Any non-empty token signs in; Firebase checks it first.
        if (credential.idToken == null || credential.idToken.isEmpty()) {
            return new Task<>(null, new IllegalArgumentException("The credential has no ID token."));
        }
        current = new AuthResult(credential.idToken);
        return new Task<>(current, null);
    }

    /** The signed-in user, or null. */
    public AuthResult getCurrentUser() {
        return current;
    }
}
