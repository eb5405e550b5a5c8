package io.zentaza.mibplustestnet.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable so wallets and their asset lists can be passed inside Intents or Bundles.
 */
public class Wallet implements Serializable {

    /**
     * 並び順
     */
    private int orderIndex = -1;
    public void setOrderIndex(int orderIndex) { this.orderIndex = orderIndex; }

    /**
     * ウォレット名
     */
    private String name = null;
    public void setName(String name) { this.name = name; }
    public String getName() { return this.name; }

    /**
     * アドレス
     */
    private String address = null;
    public void setAddress(String address) { this.address = address; }
    public String getAddress() { return this.address; }

    /**
     * ウォレットの通貨
     */
    private String currency = null;
    public void setCurrency(String currency) { this.currency = currency; }
    public String getCurrency() { return this.currency; }

    /**
     * ウォレットのネットワーク
     */
    private String network = null;
    public void setNetwork(String network) { this.network = network; }

    /**
     * ラベル
     */
    private String label = null;
    public void setLabel(String label) { this.label = label; }

    /**
     * デフォルトですか？
     */
    private boolean isDefault = false;
    public void setDefault(boolean aDefault) { isDefault = aDefault; }

    /**
     * ロックされるか
     */
    private boolean isLocked = false;
    public void setLocked(boolean locked) { isLocked = locked; }

    /**
     * 隠される
     */
    private boolean isHidden = false;
    public void setHidden(boolean hidden) { isHidden = hidden; }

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
     * The list itself is stored, so later changes by the caller show up here.
     */
    public void setItems(ArrayList<Asset> items) { this.items = items; }
    public ArrayList<Asset> getItems() { return this.items; }
}
