package io.zentaza.mibplustestnet.model;

/**
 * Every switch is off until set.
 */
public class NotificationSettings {

    private boolean pushEnabled = false;
    public void setPushEnabled(boolean pushEnabled) { this.pushEnabled = pushEnabled; }
    public boolean getPushEnabled() { return this.pushEnabled; }

    private boolean emailEnabled = false;
    public void setEmailEnabled(boolean emailEnabled) { this.emailEnabled = emailEnabled; }
    public boolean getEmailEnabled() { return this.emailEnabled; }

    /**
     * These two have no accessors here, so they keep their false defaults.
     */
    private boolean smsEnabled = false;
    private boolean soundEnabled = false;

}
