package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Google sign-in's entry points (a sign-in service that can't run here).
 */
public class Auth {
    /** The Google sign-in API a client is built with. */
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();
    /** The Google sign-in calls. */
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
