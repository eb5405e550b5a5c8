package com.mib.minermobile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Stand-in for the mining engine (a native miner that connects to a pool). It connects to
 * nothing: while started it hashes the pool, address and worker with a nonce once a second for a
 * short burst, and reports a log line and the hash rate that burst reached.
 */
public class MMinerTask {

    public interface UIUpdateCallback {
        void callback();
    }

    private static final long TICK_MILLIS = 1000;
    private static final int HASHES_PER_TICK = 2000;

    public boolean isStarted = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataPath;
    private String pool, address, worker;
    private LogCallback logListener;
    private UIUpdateCallback uiUpdateListener;
    private long hashRate;
    private long nonce;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!isStarted) {
                return;
            }
            hashRate = hashBurst();
            if (logListener != null) {
                logListener.onNewLog(String.format(Locale.US, "%s %s.%s nonce %d: %d H/s", pool, address, worker, nonce, hashRate));
            }
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public MMinerTask(Context context) {
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public void setLogListener(LogCallback logListener) {
        this.logListener = logListener;
    }

    public void setUIUpdateListner(UIUpdateCallback uiUpdateListener) {
        this.uiUpdateListener = uiUpdateListener;
    }

    public void SetMiner(String pool, String address, String worker) {
        this.pool = pool;
        this.address = address;
        this.worker = worker;
    }

    public void StartMining() {
        if (isStarted) {
            return;
        }
        isStarted = true;
        handler.postDelayed(tick, TICK_MILLIS);
    }

    public void StopMining() {
        isStarted = false;
        hashRate = 0;
        handler.removeCallbacks(tick);
    }

    public long getHashRate() {
        return hashRate;
    }

    private long hashBurst() {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            long start = System.nanoTime();
            for (int i = 0; i < HASHES_PER_TICK; i++) {
                digest.digest((pool + address + worker + nonce++).getBytes(StandardCharsets.UTF_8));
            }
            long nanos = Math.max(1, System.nanoTime() - start);
            return HASHES_PER_TICK * 1000000000L / nanos;
        } catch (NoSuchAlgorithmException e) {
            return 0;
        }
    }
}
