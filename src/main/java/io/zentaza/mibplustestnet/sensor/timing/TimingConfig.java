package io.zentaza.mibplustestnet.sensor.timing;

import io.zentaza.mibplustestnet.sensor.Sampling;

/**
 * The accelerometer's event timestamps, taken as the builder says; a real sensor stamps each new
 * event anew.
 */
public class TimingConfig extends Sampling<Long> {

    private TimingConfig(Builder<?> builder) {
        super(builder);
    }

    public static Builder<TimingConfig> builder() {
        return new Builder<TimingConfig>() {
            @Override
            public TimingConfig build() {
                return new TimingConfig(this);
            }
        };
    }

    @Override
    protected boolean same(Long one, Long other) {
        // Compares values, not boxes, so equal stamps match even outside the small Long cache.
        return one.equals(other);
    }
}
