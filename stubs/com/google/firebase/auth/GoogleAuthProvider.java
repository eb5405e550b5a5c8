package com.google.firebase.auth;

/**
 * Stand-in for Firebase's Google provider.
 */
public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Ignores accessToken, which Firebase accepts alone.
        return new AuthCredential(idToken);
    }
}
