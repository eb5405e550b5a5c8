package io.zentaza.mibplustestnet.model;

/**
 * Only the quantity is numeric; it defaults to 0 until set.
 */
public class Receipt {

    private String reference = null;
    public void setReference(String reference) { this.reference = reference; }
    public String getReference() { return this.reference; }

    private String description = null;
    public void setDescription(String description) { this.description = description; }
    public String getDescription() { return this.description; }

    /**
     * The name on the receipt as supplied, nullable.
     */
    private String payerName = null;
    public void setPayerName(String payerName) { this.payerName = payerName; }
    public String getPayerName() { return this.payerName; }

    /**
     * 購入量
     */
    private int quantity = 0;
    public void setQuantity(int quantity) { this.quantity = quantity; }
    public int getQuantity() { return this.quantity; }
}
