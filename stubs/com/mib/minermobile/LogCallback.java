package com.mib.minermobile;

/**
 * Stand-in for the mining engine's log listener; it hears each log line on the main thread.
 */
public interface LogCallback {
    void onNewLog(String log);
}
