package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in's options: what the sign-in asks for.
 */
public class GoogleSignInOptions {

    /** The default sign-in: the account id and profile. */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, null);

    private final boolean email;
    private final String serverClientId;

    GoogleSignInOptions(boolean email, String serverClientId) {
        this.email = email;
        this.serverClientId = serverClientId;
    }

    public static class Builder {
        private boolean email;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            email = options.email;
            serverClientId = options.serverClientId;
        }

        /** Asks for the e-mail address. */
        public Builder requestEmail() {
            email = true;
            return this;
        }

        /** Asks for an ID token for the given server client id. */
        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        /** Builds the options. */
        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(email, serverClientId);
        }
    }
}
