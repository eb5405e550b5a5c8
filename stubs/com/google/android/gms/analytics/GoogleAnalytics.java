package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics, an outside service that can't run here: it hands out trackers
 * that keep what they are told and send nothing anywhere.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
