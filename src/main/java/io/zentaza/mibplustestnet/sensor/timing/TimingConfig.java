package io.zentaza.mibplustestnet.sensor.timing;

import java.util.ArrayList;
import java.util.List;

/**
 * The accelerometer's event timestamps taken sampleCount times, intervalMillis apart. A real
 * sensor stamps each new event anew; an emulator's timestamps stay the same.
 */
public class TimingConfig {

    public final long intervalMillis;
    public final int sampleCount;
    private final List<Long> timestamps = new ArrayList<>();

    private TimingConfig(long intervalMillis, int sampleCount) {
        this.intervalMillis = intervalMillis;
        this.sampleCount = sampleCount;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void add(long timestamp) {
        timestamps.add(timestamp);
    }

    /** Whether any timestamp differs from the first. */
    public boolean changed() {
        for (Long timestamp : timestamps) {
            if (!timestamp.equals(timestamps.get(0))) {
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

        public TimingConfig build() {
            return new TimingConfig(intervalMillis, sampleCount);
        }
    }
}
