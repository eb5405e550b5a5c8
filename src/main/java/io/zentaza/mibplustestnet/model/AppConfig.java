/*
 * Data holder with eighteen String fields, each filled only through its setter. The setters store
 * the text without parsing or checking it. Fields that look numeric, such as blockNumber, gas or
 * amount, stay text, and callers must convert them.
 */
package io.zentaza.mibplustestnet.model;

/**
 * One income (a pool payout) as the server lists it; every field stays null until its setter is
 * called, and only the last four fields have getters.
 */
public class AppConfig {

    private String blockHash = null;
    public void setBlockHash(String blockHash) { this.blockHash = blockHash; }

    /**
     * Because blockNumber is text, comparing two values as strings puts "9" after "10"; parse them
     * to numbers before ordering.
     */
    private String blockNumber = null;
    public void setBlockNumber(String blockNumber) { this.blockNumber = blockNumber; }

    private String from = null;
    public void setFrom(String from) { this.from = from; }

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

    private String transactionIndex = null;
    public void setTransactionIndex(String transactionIndex) { this.transactionIndex = transactionIndex; }

    private String value = null;
    public void setValue(String value) { this.value = value; }

    private String v = null;
    public void setV(String v) { this.v = v; }

    private String r = null;
    public void setR(String r) { this.r = r; }

    private String s = null;
    public void setS(String s) { this.s = s; }

    /**
     * status is a String, so it must be compared with equals; == compares object identity and can
     * miss equal text.
     */
    private String status = null;
    public void setStatus(String status) { this.status = status; }
    public String getStatus() { return this.status; }

    private String transactionId = null;
    public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
    public String getTransactionId() { return this.transactionId; }

    /**
     * amount stays text; summing incomes needs explicit parsing, and an amount whose setter never
     * ran is null and fails that parse.
     */
    private String amount = null;
    public void setAmount(String amount) { this.amount = amount; }
    public String getAmount() { return this.amount; }

    /**
     * timestamp is stored exactly as given, in whatever format the sender used; nothing here
     * parses it or attaches a zone.
     */
    private String timestamp = null;
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    public String getTimestamp() { return this.timestamp; }

}
