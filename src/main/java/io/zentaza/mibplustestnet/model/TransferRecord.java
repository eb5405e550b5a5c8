package io.zentaza.mibplustestnet.model;

/**
 * One transfer as reported by the server.
 */
public class TransferRecord {

    /**
     * TX Id
     */
    private String txId = null;
    public void setTxId(String txId) { this.txId = txId; }
    public String getTxId() { return this.txId; }

    /**
     * Sender address
     */
    private String fromAddress = null;
    public void setFromAddress(String fromAddress) { this.fromAddress = fromAddress; }
    public String getFromAddress() { return this.fromAddress; }

    /**
     * Receiver address
     */
    private String toAddress = null;
    public void setToAddress(String toAddress) { this.toAddress = toAddress; }
    public String getToAddress() { return this.toAddress; }

    /**
     * 金額
     */
    private String amount = null;
    public void setAmount(String amount) { this.amount = amount; }

    /**
     * 審査済み？
     */
    private boolean confirmed = false;
    public void setConfirmed(boolean confirmed) { this.confirmed = confirmed; }

    /**
     * メモ
     */
    private String memo = null;
    public void setMemo(String memo) { this.memo = memo; }

    /**
     * 結果
     */
    private boolean failed = false;
    public void setFailed(boolean failed) { this.failed = failed; }

    /**
     * 送付料
     */
    private String fee = null;
    public void setFee(String fee) { this.fee = fee; }

    /**
     * 時間
     */
    private String timestamp = null;
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    public String getTimestamp() { return this.timestamp; }

    /**
     * A free-text status from the server, kept alongside the confirmed and failed flags.
     */
    private String status = null;
    public void setStatus(String status) { this.status = status; }

    /**
     * Block Hash
     */
    private String blockHash = null;
    public void setBlockHash(String blockHash) { this.blockHash = blockHash; }

    /**
     * Explorer Url
     */
    private String explorerUrl = null;
    public void setExplorerUrl(String explorerUrl) { this.explorerUrl = explorerUrl; }

    /**
     * Note
     */
    private String note = null;
    public void setNote(String note) { this.note = note; }

}
