package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in's result: successful when an account was picked.
 */
public class GoogleSignInResult {

    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    /** The picked account. */
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    /** Whether an account was picked. */
    public boolean isSuccess() {
        return account != null;
    }
}
