/*
 * Runs two independent timer chains on the main looper while one accelerometer listener keeps only
 * the latest event. One chain copies that reading into the SensorSampler, and the other copies its
 * timestamp into the TimingConfig, each at its own interval and count. Each chain calls finish
 * when its count is reached, and only the call that sees both counts reached unregisters the
 * listener and answers. A device with no SensorManager or no accelerometer gets onResult(true) at
 * once; a refused or failing registration gets onError.
 */
package io.zentaza.mibplustestnet.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import io.zentaza.mibplustestnet.sensor.accelerometer.SensorSampler;
import io.zentaza.mibplustestnet.sensor.timing.TimingConfig;

/**
 * Tells an emulator from a device by its accelerometer: it samples the latest reading and its
 * timestamp as the sampler and the timing say, then answers onResult(isEmulator): an emulator when
 * there is no accelerometer, or its readings or its timestamps never change. onError when the
 * sensor can't be sampled.
 */
public class CompositeSensorCollector {

    private final SensorSampler sampler;
    private final TimingConfig timing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float[] lastReading;
    private long lastTimestamp;
    /**
     * These count the ticks of each chain whether or not a reading had arrived yet, since a tick
     * before the first event adds nothing.
     */
    private int readingsTaken;
    private int timestampsTaken;

    public CompositeSensorCollector(SensorSampler sampler, TimingConfig timing) {
        this.sampler = sampler;
        this.timing = timing;
    }

    public void collect(Context context, final SensorCallback callback) {
        final SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) {
            callback.onResult(true);
            return;
        }

        final SensorEventListener listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // The values array is cloned because SensorManager may reuse it for later events,
                // which would make every stored sample the same array.
                lastReading = event.values.clone();
                lastTimestamp = event.timestamp;
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        try {
            if (!manager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)) {
                callback.onError(new IllegalStateException("The accelerometer can't be sampled."));
                return;
            }
        } catch (RuntimeException e) {
            callback.onError(e);
            return;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Before the first event there is nothing to add; if no event ever arrives, the
                // sampler stays empty, changed() is false and the verdict is emulator.
                if (lastReading != null) {
                    sampler.add(lastReading);
                }
                // Example: sampleCount 5 and intervalMillis 200 take readings at 200, 400, 600,
                // 800 and 1000 ms, then call finish.
                if (++readingsTaken < sampler.sampleCount) {
                    handler.postDelayed(this, sampler.intervalMillis);
                } else {
                    finish(manager, listener, callback);
                }
            }
        }, sampler.intervalMillis);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lastReading != null) {
                    timing.add(lastTimestamp);
                }
                if (++timestampsTaken < timing.sampleCount) {
                    handler.postDelayed(this, timing.intervalMillis);
                } else {
                    finish(manager, listener, callback);
                }
            }
        }, timing.intervalMillis);
    }

    /** Answers once both the readings and the timestamps are all taken. */
    private void finish(SensorManager manager, SensorEventListener listener, SensorCallback callback) {
        if (readingsTaken < sampler.sampleCount || timestampsTaken < timing.sampleCount) {
            return;
        }
        manager.unregisterListener(listener);
        callback.onResult(!sampler.changed() || !timing.changed());
    }
}
