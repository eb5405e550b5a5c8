package io.zentaza.mibplustestnet.api.fields;

/**
 * JSON keys of a sign-in token (TokenResponse).
 */
public class TokenFields {
    /**
     * Snake case. ACCESS_TOKEN is the key SignUpApiTask checks for.
     */
    public final String TOKEN_TYPE = "token_type";
    public final String EXPIRES_IN = "expires_in";
    public final String ACCESS_TOKEN = "access_token";
    public final String REFRESH_TOKEN = "refresh_token";
}
