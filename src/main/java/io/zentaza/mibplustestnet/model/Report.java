/*
 * Data holder with twenty String fields, each set by its own setter. Only from, to, status,
 * amount, type and date can be read back. The others are accepted and kept, but nothing in this
 * class exposes them.
 */
package io.zentaza.mibplustestnet.model;

/**
 * One transaction of a wallet as the server lists it; every field is text and defaults to null.
 */
public class Report {

    private String blockHash = null;
    public void setBlockHash(String blockHash) { this.blockHash = blockHash; }

    private String blockNumber = null;
    public void setBlockNumber(String blockNumber) { this.blockNumber = blockNumber; }

    /**
     * from is plain text; String.equals is exact and case-sensitive, so two addresses that differ
     * only in letter case compare unequal.
     */
    private String from = null;
    public void setFrom(String from) { this.from = from; }
    public String getFrom() { return this.from; }

    private String gas = null;
    public void setGas(String gas) { this.gas = gas; }

    private String gasPrice = null;
    public void setGasPrice(String gasPrice) { this.gasPrice = gasPrice; }

    private String hash = null;
    public void setHash(String hash) { this.hash = hash; }

    private String input = null;
    public void setInput(String input) { this.input = input; }

    private String nonce = null;
    public void setNonce(String nonce) { this.nonce = nonce; }

    private String to = null;
    public void setTo(String to) { this.to = to; }
    public String getTo() { return this.to; }

    private String transactionIndex = null;
    public void setTransactionIndex(String transactionIndex) { this.transactionIndex = transactionIndex; }

    /**
     * value and amount are separate fields; only amount has a getter, so setting value alone
     * leaves getAmount returning null.
     */
    private String value = null;
    public void setValue(String value) { this.value = value; }

    private String v = null;
    public void setV(String v) { this.v = v; }

    private String r = null;
    public void setR(String r) { this.r = r; }

    private String s = null;
    public void setS(String s) { this.s = s; }

    /**
     * status is text and must be compared with equals, not ==.
     */
    private String status = null;
    public void setStatus(String status) { this.status = status; }
    public String getStatus() { return this.status; }

    private String amount = null;
    public void setAmount(String amount) { this.amount = amount; }
    public String getAmount() { return this.amount; }

    /**
     * type is free text stored as given; any fixed set of values is not enforced here.
     */
    private String type = null;
    public void setType(String type) { this.type = type; }
    public String getType() { return this.type; }

    /**
     * date is read back alone, while timezoneType and timezone have no getters, so readers get the
     * date text without its zone.
     */
    private String date = null;
    public void setDate(String date) { this.date = date; }
    public String getDate() { return this.date; }

    private String timezoneType = null;
    public void setTimezoneType(String timezoneType) { this.timezoneType = timezoneType; }

    private String timezone = null;
    public void setTimezone(String timezone) { this.timezone = timezone; }

}
