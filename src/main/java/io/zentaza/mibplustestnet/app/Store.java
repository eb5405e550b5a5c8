package io.zentaza.mibplustestnet.app;

import java.util.HashMap;

/**
 * A cache of loaded data, keyed by what was loaded; a refresh resets it.
 */
public class Store {

    public final HashMap<String, Object> entries = new HashMap<>();

    /**
     * Clears every entry, so the next read of any key loads it again.
     */
    public void reset() {
        entries.clear();
    }
}
