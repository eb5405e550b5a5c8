package com.google.firebase.auth;

/**
 * Stand-in for a Firebase sign-in result: the signed-in user's ID token.
 */
public class AuthResult {

    final String idToken;

    AuthResult(String idToken) {
        this.idToken = idToken;
    }
}
