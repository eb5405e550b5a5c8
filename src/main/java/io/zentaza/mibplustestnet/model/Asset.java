package io.zentaza.mibplustestnet.model;

import java.io.Serializable;

/**
 * Serializable because it travels inside Wallet's item list.
 */
public class Asset implements Serializable {

    /**
     * 推定ランク
     */
    private int rank = -1;
    public void setRank(int rank) { this.rank = rank; }

    /**
     * シンボル
     */
    private String symbol = null;
    public void setSymbol(String symbol) { this.symbol = symbol; }
    public String getSymbol() { return this.symbol; }

    /**
     * 資産のフルネーム
     */
    private String name = null;
    public void setName(String name) { this.name = name; }

    /**
     * カテゴリ
     */
    private String category = null;
    public void setCategory(String category) { this.category = category; }

    /**
     * イコン
     */
    private String icon = null;
    public void setIcon(String icon) { this.icon = icon; }
    public String getIcon() { return this.icon; }

    /**
     * URL
     */
    private String url = null;
    public void setUrl(String url) { this.url = url; }

}
