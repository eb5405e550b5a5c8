package com.google.android.gms.auth.api.signin;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for a signed-in Google account: its id and ID token derive from its e-mail.
 */
public class GoogleSignInAccount {

    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    /** The account id. */
    public String getId() {
        return Integer.toHexString(email.toLowerCase().hashCode());
    }

    /** The ID token. */
    public String getIdToken() {
        return "eyJ." + Base64.encodeToString(email.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** The e-mail address, the account name. */
    public String getEmail() {
        // Unlike Google, given even without requestEmail.
        return email;
    }
}
