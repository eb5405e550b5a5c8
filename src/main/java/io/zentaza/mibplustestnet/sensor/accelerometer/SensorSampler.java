/*
 * Holds accelerometer readings. builder() returns a Builder whose build() passes itself to the
 * private constructor, the only way to make one.
 */
package io.zentaza.mibplustestnet.sensor.accelerometer;

import io.zentaza.mibplustestnet.sensor.Sampling;

import java.util.Arrays;

/**
 * Accelerometer readings (x, y, z), taken as the builder says.
 */
public class SensorSampler extends Sampling<float[]> {

    private SensorSampler(Builder<?> builder) {
        super(builder);
    }

    public static Builder<SensorSampler> builder() {
        return new Builder<SensorSampler>() {
            @Override
            public SensorSampler build() {
                return new SensorSampler(this);
            }
        };
    }

    @Override
    protected boolean same(float[] one, float[] other) {
        // Compares element by element, so two cloned arrays with equal x, y and z count as the
        // same reading.
        return Arrays.equals(one, other);
    }
}
