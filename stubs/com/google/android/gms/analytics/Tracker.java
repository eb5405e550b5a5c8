package com.google.android.gms.analytics;

import java.util.Map;

/**
 * Stand-in for Google Analytics' tracker: it keeps the screen name and the last hit, and sends
 * nothing.
 */
public class Tracker {

    private final String trackingId;
    private String screenName;
    private Map<String, String> lastHit;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Exception reporting, a switch the stand-in only accepts. */
    public void enableExceptionReporting(boolean enabled) {
    }

    /** Advertising-id collection, a switch the stand-in only accepts. */
    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        lastHit = hit;
    }
}
