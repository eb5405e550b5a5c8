package io.zentaza.mibplustestnet.network.model;

/**
 * The transfer the Send tab keeps while it composes one.
 */
public class TransferRequest {
}
