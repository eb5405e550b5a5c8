/*
 * Plain holder for two strings, each starting empty instead of null.
 */
package io.zentaza.mibplustestnet.network.model;

public class ResultPair {
    public String first = "";
    public String second = "";
}
