package io.zentaza.mibplustestnet;

import android.content.Intent;

/**
 * An activity result that MainActivity posts on the shared bus, so its fragments receive it.
 */
public class ActivityResultEvent {

    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    /**
     * data is whatever Intent came with the result and may be null, as onActivityResult allows.
     */
    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
