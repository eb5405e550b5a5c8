package io.zentaza.mibplustestnet.sensor;

import java.util.ArrayList;
import java.util.List;

/**
 * Values of one kind taken sampleCount times, intervalMillis apart. A real sensor's values change
 * from one sample to the next; an emulator's stay the same.
 */
public abstract class Sampling<T> {

    public final long intervalMillis;
    public final int sampleCount;
    /**
     * Grows with every add and is never cleared.
     */
    private final List<T> values = new ArrayList<>();

    /**
     * A builder that never set them leaves both at 0.
     */
    protected Sampling(Builder<?> builder) {
        intervalMillis = builder.intervalMillis;
        sampleCount = builder.sampleCount;
    }

    public void add(T value) {
        values.add(value);
    }

    /** Whether any value differs from the first. */
    public boolean changed() {
        // Every value is compared with the first. An empty or one-value sampling counts as
        // unchanged: 1, 1, 2 is changed; 5, 5 is not.
        for (T value : values) {
            if (!same(value, values.get(0))) {
                return true;
            }
        }
        return false;
    }

    protected abstract boolean same(T one, T other);

    /**
     * S is the built type. Subclasses return an anonymous Builder whose build() calls their
     * private constructor.
     */
    public abstract static class Builder<S> {
        private long intervalMillis;
        private int sampleCount;

        public Builder<S> intervalMillis(long intervalMillis) {
            this.intervalMillis = intervalMillis;
            return this;
        }

        public Builder<S> sampleCount(int sampleCount) {
            this.sampleCount = sampleCount;
            return this;
        }

        public abstract S build();
    }
}
