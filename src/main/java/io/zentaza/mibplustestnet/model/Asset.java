/*
 * Holds a wallet's id, address, timestamps and two balances; only address and balance can be read
 * back.
 */
package io.zentaza.mibplustestnet.model;

import java.io.Serializable;

/**
 * One of the user's wallets: its address and balance. Serializable because it travels inside
 * Wallet's item list.
 */
public class Asset implements Serializable {

    /**
     * -1 stands for an id never set, since an int cannot hold null.
     */
    private int id = -1;
    public void setId(int id) { this.id = id; }

    private String address = null;
    public void setAddress(String address) { this.address = address; }
    public String getAddress() { return this.address; }

    private String createdAt = null;
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }

    private String updatedAt = null;
    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }

    /**
     * balance and balanceFromNode are separate Strings; the class never compares them or keeps
     * them in step.
     */
    private String balance = null;
    public void setBalance(String balance) { this.balance = balance; }
    public String getBalance() { return this.balance; }

    private String balanceFromNode = null;
    public void setBalanceFromNode(String balanceFromNode) { this.balanceFromNode = balanceFromNode; }

}
