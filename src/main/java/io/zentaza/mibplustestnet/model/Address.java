/*
 * Plain holder with a getter and setter for each of five String slots. Nothing in the class
 * checks, orders or ranks them, so server1 has no priority over server5.
 */
package io.zentaza.mibplustestnet.model;

/**
 * The five mining pool server addresses; every one may be null.
 */
public class Address {

    /**
     * A null passed to any setter is stored as is, which returns that slot to its starting state.
     */
    private String server1 = null;
    public void setServer1(String server1) { this.server1 = server1; }
    public String getServer1() { return this.server1; }

    private String server2 = null;
    public void setServer2(String server2) { this.server2 = server2; }
    public String getServer2() { return this.server2; }

    private String server3 = null;
    public void setServer3(String server3) { this.server3 = server3; }
    public String getServer3() { return this.server3; }

    private String server4 = null;
    public void setServer4(String server4) { this.server4 = server4; }
    public String getServer4() { return this.server4; }

    private String server5 = null;
    public void setServer5(String server5) { this.server5 = server5; }
    public String getServer5() { return this.server5; }

}
