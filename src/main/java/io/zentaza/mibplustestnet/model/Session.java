package io.zentaza.mibplustestnet.model;

import java.io.Serializable;

/**
 * Serializable so a session can be passed between screens inside an Intent or Bundle.
 */
public class Session implements Serializable {

    /**
     * Get ``logged-in`` access token.
     */
    private String token = null;
    public void setToken(String token) { this.token = token; }
    public String getToken() { return this.token; }

    /**
     * -1 marks a status that the server has not yet supplied.
     */
    private int status = -1;
    public void setStatus(int status) { this.status = status; }

    /**
     * Session information
     */
    private String userName = null;
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserName() { return this.userName; }

    /**
     * Can be set here but has no getter in this class.
     */
    private String deviceId = null;
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

}
