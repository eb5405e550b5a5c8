/*
 * Holds the signed-in user's id, login id, email, name, language, currency, three setting flags,
 * timestamps and a list of Asset items. loginId, email, name and items can be read back.
 * Serializing it also writes the whole item list, which works because ArrayList and Asset are both
 * Serializable.
 */
package io.zentaza.mibplustestnet.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The signed-in user as the server gives it, with the user's wallets as its items. Serializable
 * so the user and the wallet list can be passed inside Intents or Bundles.
 */
public class Wallet implements Serializable {

    /**
     * -1 stands for an id never set.
     */
    private int id = -1;
    public void setId(int id) { this.id = id; }

    private String loginId = null;
    public void setLoginId(String loginId) { this.loginId = loginId; }
    public String getLoginId() { return this.loginId; }

    private String email = null;
    public void setEmail(String email) { this.email = email; }
    public String getEmail() { return this.email; }

    private String name = null;
    public void setName(String name) { this.name = name; }
    public String getName() { return this.name; }

    private String language = null;
    public void setLanguage(String language) { this.language = language; }

    private String currency = null;
    public void setCurrency(String currency) { this.currency = currency; }

    /**
     * These flags start false, so an unset flag and a false value cannot be told apart.
     */
    private boolean pinCodeDisabled = false;
    public void setPinCodeDisabled(boolean pinCodeDisabled) { this.pinCodeDisabled = pinCodeDisabled; }

    private boolean fingerprintLoginDisabled = false;
    public void setFingerprintLoginDisabled(boolean fingerprintLoginDisabled) { this.fingerprintLoginDisabled = fingerprintLoginDisabled; }

    private boolean unconfirmed = false;
    public void setUnconfirmed(boolean unconfirmed) { this.unconfirmed = unconfirmed; }

    /**
     * 作られるの時間
     */
    private String createdAt = null;
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }

    /**
     * 更新された時間
     */
    private String updatedAt = null;
    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }

    /**
     * 資産リスト
     */
    private ArrayList<Asset> items = null;
    /**
     * setItems keeps the given list object itself, so later changes to that list show through
     * getItems. Before setItems runs, getItems returns null rather than an empty list, and callers
     * must check before iterating.
     */
    public void setItems(ArrayList<Asset> items) { this.items = items; }
    public ArrayList<Asset> getItems() { return this.items; }
}
