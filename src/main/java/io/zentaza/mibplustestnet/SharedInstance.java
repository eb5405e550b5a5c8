/*
 * One process-wide Otto Bus; getInstance always returns that same object.
 */
package io.zentaza.mibplustestnet;

import com.squareup.otto.Bus;

public final class SharedInstance {

    private static final Bus instance = new Bus();
    public static Bus getInstance() {
        return instance;
    }
}
