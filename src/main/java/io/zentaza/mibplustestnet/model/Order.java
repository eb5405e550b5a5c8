package io.zentaza.mibplustestnet.model;

import java.io.Serializable;

/**
 * Serializable so an order can be passed between screens.
 */
public class Order implements Serializable {

    /**
     * 受注件数
     */
    private int orderNumber = -1;
    public void setOrderNumber(int orderNumber) { this.orderNumber = orderNumber; }

    /**
     * 優先順位
     */
    private int priority = -1;
    public void setPriority(int priority) { this.priority = priority; }

    /**
     * 取引市場
     */
    private String market = null;
    public String getMarket() { return this.market; }
    public void setMarket(String market) { this.market = market; }

    /**
     * アカウントサイド
     */
    private String side = null;
    public String getSide() { return this.side; }
    public void setSide(String side) { this.side = side; }

    /**
     * 投入数量
     */
    private int leverage = -1;
    public void setLeverage(int leverage) { this.leverage = leverage; }

    /**
     * 価格
     */
    private String price = null;
    public void setPrice(String price) { this.price = price; }

    /**
     * 金額を指定する
     */
    private String amount = null;
    public void setAmount(String amount) { this.amount = amount; }

    /**
     * 投稿は前値に投稿されたオーダー
     */
    private boolean postOnly = false;
    public void setPostOnly(boolean postOnly) { this.postOnly = postOnly; }

    /**
     * 配分のみ
     */
    private boolean reduceOnly = false;
    public void setReduceOnly(boolean reduceOnly) { this.reduceOnly = reduceOnly; }

    /**
     * 隠された
     */
    private boolean hidden = false;
    public void setHidden(boolean hidden) { this.hidden = hidden; }

    /**
     * ID
     */
    private String clientId = null;
    public void setClientId(String clientId) { this.clientId = clientId; }

    /**
     * 有効期間
     */
    private String timeInForce = null;
    public void setTimeInForce(String timeInForce) { this.timeInForce = timeInForce; }
}
