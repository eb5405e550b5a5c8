package io.zentaza.mibplustestnet.model;

/**
 * Postal address used as the profile in the user account; every part may be null.
 */
public class Address {

    private String street = null;
    public void setStreet(String street) { this.street = street; }
    public String getStreet() { return this.street; }

    private String city = null;
    public void setCity(String city) { this.city = city; }
    public String getCity() { return this.city; }

    private String state = null;
    public void setState(String state) { this.state = state; }
    public String getState() { return this.state; }

    private String postalCode = null;
    public void setPostalCode(String postalCode) { this.postalCode = postalCode; }
    public String getPostalCode() { return this.postalCode; }

    private String country = null;
    public void setCountry(String country) { this.country = country; }
    public String getCountry() { return this.country; }

}
