package io.zentaza.mibplustestnet.model;

/**
 * The fields that sign-up validation refused; every flag is false until set.
 */
public class NotificationSettings {

    private boolean loginIdError = false;
    public void setLoginIdError(boolean loginIdError) { this.loginIdError = loginIdError; }
    public boolean getLoginIdError() { return this.loginIdError; }

    private boolean emailError = false;
    public void setEmailError(boolean emailError) { this.emailError = emailError; }
    public boolean getEmailError() { return this.emailError; }

    /**
     * These two have no accessors here, so they keep their false defaults.
     */
    private boolean smsEnabled = false;
    private boolean soundEnabled = false;

}
