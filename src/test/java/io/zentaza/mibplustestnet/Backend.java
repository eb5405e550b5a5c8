package io.zentaza.mibplustestnet;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.app.ServerConfig;

import java.io.IOException;
import java.util.concurrent.Callable;

import server.WalletServer;

/**
 * Test helper: a fresh server stand-in with the app pointed at it, and waiting for answers that
 * arrive on the main looper.
 */
public final class Backend {

    private Backend() {
    }

    /** Starts a server stand-in and points the app's server setting and API url at it. */
    public static WalletServer start() throws IOException {
        WalletServer server = new WalletServer().start(0);
        System.setProperty(ServerConfig.SERVER_PROPERTY, server.url());
        MAPP.serverConfig.setApiUrl("https://dev-api.walletsite.example");
        MAPP.serverConfig.setHomeUrl("https://www.tokenhome.example");
        MAPP.serverConfig.setWalletUrl("https://www.walletsite.example");
        return server;
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting");
    }
}
