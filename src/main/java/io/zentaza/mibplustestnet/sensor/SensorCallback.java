package io.zentaza.mibplustestnet.sensor;

/**
 * The verdict of a sensor check: an emulator or a real device, or why sampling failed.
 */
public interface SensorCallback {
    /**
     * True for an emulator, and also when there is no accelerometer.
     */
    void onResult(boolean isEmulator);

    void onError(Exception e);
}
