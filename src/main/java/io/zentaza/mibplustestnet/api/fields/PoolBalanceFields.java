/*
 * The keys are instance fields, so each use needs a PoolBalanceFields object; each string must
 * match the server's key spelling exactly, camel case included.
 */
package io.zentaza.mibplustestnet.api.fields;

/**
 * JSON keys of a worker's pool balance (PoolBalance).
 */
public class PoolBalanceFields {
    public final String DATA = "data";
    public final String BALANCE = "balance";
    public final String BLOCKS_FOUND = "blocksFound";
    public final String IMMATURE = "immature";
    public final String LAST_SHARE = "lastShare";
    public final String PAID = "paid";
    public final String PENDING = "pending";
}
