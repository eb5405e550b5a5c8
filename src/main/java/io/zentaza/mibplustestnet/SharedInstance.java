package io.zentaza.mibplustestnet;

/**
 * Holds one process-wide object, created when the class loads and returned unchanged by every
 * call.
 */
public final class SharedInstance {

    private static final com.b.a.b_2 instance = new com.b.a.b_2();
    public static com.b.a.b_2 getInstance() {
        return instance;
    }
}
