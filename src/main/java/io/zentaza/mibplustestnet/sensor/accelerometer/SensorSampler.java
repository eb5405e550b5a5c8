package io.zentaza.mibplustestnet.sensor.accelerometer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Accelerometer readings taken sampleCount times, intervalMillis apart. A real device's readings
 * change from one sample to the next; an emulator's stay the same.
 */
public class SensorSampler {

    public final long intervalMillis;
    public final int sampleCount;
    private final List<float[]> readings = new ArrayList<>();

    private SensorSampler(long intervalMillis, int sampleCount) {
        this.intervalMillis = intervalMillis;
        this.sampleCount = sampleCount;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void add(float[] reading) {
        readings.add(reading.clone());
    }

    /** Whether any reading differs from the first. */
    public boolean changed() {
        for (float[] reading : readings) {
            if (!Arrays.equals(reading, readings.get(0))) {
                return true;
            }
        }
        return false;
    }

    public static class Builder {
        private long intervalMillis;
        private int sampleCount;

        public Builder intervalMillis(long intervalMillis) {
            this.intervalMillis = intervalMillis;
            return this;
        }

        public Builder sampleCount(int sampleCount) {
            this.sampleCount = sampleCount;
            return this;
        }

        public SensorSampler build() {
            return new SensorSampler(intervalMillis, sampleCount);
        }
    }
}
