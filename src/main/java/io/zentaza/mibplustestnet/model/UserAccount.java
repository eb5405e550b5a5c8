package io.zentaza.mibplustestnet.model;

/**
 * Login state for the current user; only the access token and profile can be read back.
 */
public class UserAccount {

    /**
     * Get ``logged-in`` access token.
     */
    private String accessToken = null;
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
    public String getAccessToken() { return this.accessToken; }

    /**
     * Refresh token for getting new ``logged-in`` access token.
     *
     * ``<refresh_token>``
     */
    private String refreshToken = null;
    /**
     * Kept so a new access token can be requested later, though this class offers no getter.
     */
    public void setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; }

    /**
     * User login ID
     *
     * ``<login_id>``
     */
    private String loginId = null;
    public void setLoginId(String loginId) { this.loginId = loginId; }

    /**
     * User email address
     *
     * ``<email>``
     */
    private String email = null;
    public void setEmail(String email) { this.email = email; }

    /**
     * User address, country and stuff
     */
    private Address profile = null;
    /**
     * The same Address object is stored, so later changes to it are seen here.
     */
    public void setProfile(Address profile) { this.profile = profile; }
    public Address getProfile() { return this.profile; }

}
