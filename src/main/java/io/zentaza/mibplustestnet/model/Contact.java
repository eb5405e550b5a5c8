/*
 * Data holder in which platform, appKind, displayVersion and downloadUrl can be read back.
 * versionNumber, changelog and both timestamps can only be written.
 */
package io.zentaza.mibplustestnet.model;

/**
 * The latest app version the server offers; only some fields have getters.
 */
public class Contact {

    private String platform = null;
    public void setPlatform(String platform) { this.platform = platform; }
    public String getPlatform() { return this.platform; }

    private String appKind = null;
    public void setAppKind(String appKind) { this.appKind = appKind; }
    public String getAppKind() { return this.appKind; }

    /**
     * -1 means no version number has been assigned.
     */
    private int versionNumber = -1;
    /**
     * versionNumber is the only numeric field, yet it has no getter, so a version check through
     * this class can only use displayVersion text.
     */
    public void setVersionNumber(int versionNumber) { this.versionNumber = versionNumber; }

    private String displayVersion = null;
    public void setDisplayVersion(String displayVersion) { this.displayVersion = displayVersion; }
    public String getDisplayVersion() { return this.displayVersion; }

    private String changelog = null;
    public void setChangelog(String changelog) { this.changelog = changelog; }

    /**
     * downloadUrl is kept as plain text; nothing here checks that it is a well-formed address.
     */
    private String downloadUrl = null;
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public String getDownloadUrl() { return this.downloadUrl; }

    private String createdAt = null;
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }

    private String updatedAt = null;
    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }

}
