package io.zentaza.mibplustestnet.model;

/**
 * A completed transfer: its value is the transaction id, which can be set but is never read
 * through this class.
 */
public class Token {

    private String value = null;
    public void setValue(String value) { this.value = value; }

}
