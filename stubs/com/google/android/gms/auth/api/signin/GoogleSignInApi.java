package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google sign-in (a sign-in service that can't run here). It signs nobody in by
 * itself: the sign-in screen, played by a run or a test, answers with the account the user picked,
 * its e-mail under {@link #EXTRA_EMAIL}.
 */
public class GoogleSignInApi {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_EMAIL = "email";

    /** The intent that opens the account picker. */
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        return new GoogleSignInResult(email == null ? null : new GoogleSignInAccount(email));
    }
}
