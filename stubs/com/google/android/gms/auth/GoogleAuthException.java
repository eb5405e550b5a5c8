package com.google.android.gms.auth;

/**
 * Stand-in for Google Play services' auth error (Google sign-in can't run here).
 */
public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
