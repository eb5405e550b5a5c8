package io.zentaza.mibplustestnet.model;

/**
 * Names and phone numbers are free text; only some have getters.
 */
public class Contact {

    private String firstName = null;
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getFirstName() { return this.firstName; }

    private String lastName = null;
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getLastName() { return this.lastName; }

    /**
     * -1 means no priority has been assigned.
     */
    private int priority = -1;
    public void setPriority(int priority) { this.priority = priority; }

    private String phoneNumber = null;
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getPhoneNumber() { return this.phoneNumber; }

    private String faxNumber = null;
    public void setFaxNumber(String faxNumber) { this.faxNumber = faxNumber; }

    private String mobileNumber = null;
    public void setMobileNumber(String mobileNumber) { this.mobileNumber = mobileNumber; }
    public String getMobileNumber() { return this.mobileNumber; }

    private String workNumber = null;
    public void setWorkNumber(String workNumber) { this.workNumber = workNumber; }

    private String homeNumber = null;
    public void setHomeNumber(String homeNumber) { this.homeNumber = homeNumber; }

}
