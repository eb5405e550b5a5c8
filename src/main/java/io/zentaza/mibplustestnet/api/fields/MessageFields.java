package io.zentaza.mibplustestnet.api.fields;

/**
 * JSON keys of a server message (MessageResponse).
 */
public class MessageFields {
    /**
     * Instance fields: read through an instance, as in new MessageFields().MESSAGE.
     */
    public final String MESSAGE = "message";
    public final String ERROR = "error";
}
