package com.google.android.gms.auth;

import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Google's token service (a sign-in service that can't run here): it gives an OAuth
 * access token for a Google account on the device, "ya29." and the account name in URL-safe
 * Base64, which the server stand-in reads back in its social sign-in.
 */
public class GoogleAuthUtil {

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        if (accountName == null || !accountName.contains("@") || scope == null || !scope.startsWith("oauth2:")) {
            throw new GoogleAuthException("BadAuthentication");
        }
        return "ya29." + Base64.encodeToString(accountName.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
