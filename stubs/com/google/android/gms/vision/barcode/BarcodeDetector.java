package com.google.android.gms.vision.barcode;

import android.content.Context;

/**
 * Stand-in for the Vision library's barcode detector over the camera (a device and a library
 * that can't run here): a run or a test feeds it what the camera would read, and it hands each
 * code to its listener.
 */
public class BarcodeDetector {

    public interface Listener {
        void onDetected(Barcode barcode);
    }

    private Listener listener;

    public BarcodeDetector(Context context) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** A code with this raw value comes into the camera's view. */
    public void detect(String rawValue) {
        if (listener != null) {
            listener.onDetected(new Barcode(rawValue));
        }
    }
}
