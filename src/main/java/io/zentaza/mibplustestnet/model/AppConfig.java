package io.zentaza.mibplustestnet.model;

/**
 * Server-supplied endpoints and links for the app; every field stays null until its setter is
 * called.
 */
public class AppConfig {

    /**
     * REST API
     */
    private String apiUrl = null;
    /**
     * Base address for the REST calls made through the API service.
     */
    public void setApiUrl(String apiUrl) { this.apiUrl = apiUrl; }

    /**
     * WEBSOCKET API
     */
    private String wsUrl = null;
    /**
     * Endpoint used for the websocket connection.
     */
    public void setWsUrl(String wsUrl) { this.wsUrl = wsUrl; }

    /**
     * CDN
     */
    private String cdnUrl = null;
    /**
     * Base address for content served from the CDN.
     */
    public void setCdnUrl(String cdnUrl) { this.cdnUrl = cdnUrl; }

    /**
     * TERMS
     */
    private String termsUrl = null;
    public void setTermsUrl(String termsUrl) { this.termsUrl = termsUrl; }

    /**
     * PRIVACY
     */
    private String privacyUrl = null;
    public void setPrivacyUrl(String privacyUrl) { this.privacyUrl = privacyUrl; }

    /**
     * SUPPORT
     */
    private String supportUrl = null;
    public void setSupportUrl(String supportUrl) { this.supportUrl = supportUrl; }

    /**
     * FAQ
     */
    private String faqUrl = null;
    public void setFaqUrl(String faqUrl) { this.faqUrl = faqUrl; }

    /**
     * HELP
     */
    private String helpUrl = null;
    public void setHelpUrl(String helpUrl) { this.helpUrl = helpUrl; }

    /**
     * FORUM
     */
    private String forumUrl = null;
    public void setForumUrl(String forumUrl) { this.forumUrl = forumUrl; }

    /**
     * BLOG
     */
    private String blogUrl = null;
    public void setBlogUrl(String blogUrl) { this.blogUrl = blogUrl; }

    /**
     * STATUS
     */
    private String statusUrl = null;
    public void setStatusUrl(String statusUrl) { this.statusUrl = statusUrl; }

    /**
     * MAP
     */
    private String mapUrl = null;
    public void setMapUrl(String mapUrl) { this.mapUrl = mapUrl; }

    /**
     * MAIL
     */
    private String mailUrl = null;
    public void setMailUrl(String mailUrl) { this.mailUrl = mailUrl; }

    /**
     * PHONE
     */
    private String phoneNumber = null;
    /**
     * Kept as a string so any leading zeros or a plus sign survive.
     */
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

    /**
     * CONTACT
     */
    private String contactEmail = null;
    /**
     * Only the four contact fields have getters; the URL fields can be set but not read back here.
     */
    public void setContactEmail(String contactEmail) { this.contactEmail = contactEmail; }
    public String getContactEmail() { return this.contactEmail; }

    private String contactPhone = null;
    public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
    public String getContactPhone() { return this.contactPhone; }

    private String contactAddress = null;
    public void setContactAddress(String contactAddress) { this.contactAddress = contactAddress; }
    public String getContactAddress() { return this.contactAddress; }

    private String contactName = null;
    public void setContactName(String contactName) { this.contactName = contactName; }
    public String getContactName() { return this.contactName; }

}
