package io.zentaza.mibplustestnet.model;

import java.io.Serializable;

/**
 * The server's token answer to a sign-in. Serializable so a session can be passed between
 * screens inside an Intent or Bundle.
 */
public class Session implements Serializable {

    /**
     * The token type, put before the access token in the Authorization header.
     */
    private String tokenType = null;
    public void setTokenType(String tokenType) { this.tokenType = tokenType; }
    public String getTokenType() { return this.tokenType; }

    /**
     * -1 marks an expiry that the server has not yet supplied.
     */
    private int expiresIn = -1;
    public void setExpiresIn(int expiresIn) { this.expiresIn = expiresIn; }

    /**
     * Get ``logged-in`` access token.
     */
    private String accessToken = null;
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
    public String getAccessToken() { return this.accessToken; }

    /**
     * Can be set here but has no getter in this class.
     */
    private String refreshToken = null;
    public void setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; }

}
