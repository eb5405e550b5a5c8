/*
 * Holds a miner's ids, device id, name, wallet link, hash rate, status and three flags. Only
 * deviceId and name have getters, so the other fields are written but not read back through this
 * class.
 */
package io.zentaza.mibplustestnet.model;

import java.io.Serializable;

/**
 * One of the user's miners (workers) as the server lists it. Serializable so the list can be
 * passed between screens.
 */
public class Order implements Serializable {

    /**
     * id, userId and walletId use -1 for never set, since an int cannot be null.
     */
    private int id = -1;
    public void setId(int id) { this.id = id; }

    private int userId = -1;
    public void setUserId(int userId) { this.userId = userId; }

    private String deviceId = null;
    public String getDeviceId() { return this.deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    private String name = null;
    public String getName() { return this.name; }
    public void setName(String name) { this.name = name; }

    /**
     * walletId is only a number; no Asset object is held, and no check ties it to an existing
     * wallet.
     */
    private int walletId = -1;
    public void setWalletId(int walletId) { this.walletId = walletId; }

    /**
     * hashRate is text, so any numeric use needs parsing first.
     */
    private String hashRate = null;
    public void setHashRate(String hashRate) { this.hashRate = hashRate; }

    private String status = null;
    public void setStatus(String status) { this.status = status; }

    /**
     * The three flags start false, the same value a server false gives, so an unset flag and a
     * false one cannot be told apart.
     */
    private boolean notDeleted = false;
    public void setNotDeleted(boolean notDeleted) { this.notDeleted = notDeleted; }

    private boolean offline = false;
    public void setOffline(boolean offline) { this.offline = offline; }

    private boolean pushDisabled = false;
    public void setPushDisabled(boolean pushDisabled) { this.pushDisabled = pushDisabled; }

    private String createdAt = null;
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }

    private String updatedAt = null;
    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }
}
