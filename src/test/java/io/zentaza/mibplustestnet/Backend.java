package io.zentaza.mibplustestnet;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.app.ServerConfig;
import io.zentaza.mibplustestnet.model.Address;
import io.zentaza.mibplustestnet.model.NotificationSettings;
import io.zentaza.mibplustestnet.model.Order;
import io.zentaza.mibplustestnet.model.Receipt;
import io.zentaza.mibplustestnet.model.Session;
import io.zentaza.mibplustestnet.model.Wallet;
import io.zentaza.mibplustestnet.util.ApiClient;
import io.zentaza.mibplustestnet.util.PrefsHelper;
import io.zentaza.mibplustestnet.util.Utils;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import server.WalletServer;

/**
 * Test helper: a fresh server stand-in with the app pointed at it, and waiting for answers that
 * arrive on the main looper.
 */
public final class Backend {

    /**
     * Written as ANDROID_ID and passed to every sign-in, so each session belongs to this device
     * id.
     */
    public static final String DEVICE_ID = "0123456789abcdef";
    /** The pool LoadingActivity names; only the miner stand-in is handed it. */
    public static final String POOL = "http://203.0.113.22:8888";

    private Backend() {
    }

    /**
     * Starts a server stand-in, points the server setting at it and configures the app as
     * LoadingActivity does, on a device whose ANDROID_ID is DEVICE_ID.
     */
    public static WalletServer start() throws IOException {
        // Port 0 lets the system pick a free port; url() is read afterwards for the address.
        WalletServer server = new WalletServer().start(0);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        // Set in both places, so code reading Settings.Secure and code reading MAPP see the same
        // id.
        MAPP.deviceId = DEVICE_ID;
        // Each start() overwrites this, so the app follows the latest server only.
        System.setProperty(ServerConfig.SERVER_PROPERTY, server.url());
        MAPP.serverConfig.setTermsUrl("https://www.tokenhome.example/mobile/terms_n_mobile.php");
        MAPP.serverConfig.setHomeUrl("https://www.tokenhome.example");
        MAPP.serverConfig.setApiUrl("https://dev-api.walletsite.example");
        MAPP.serverConfig.setWalletUrl("https://www.walletsite.example");
        // All five slots name POOL, so the miner gets the same address whichever slot is used.
        Address pool = new Address();
        pool.setServer1(POOL);
        pool.setServer2(POOL);
        pool.setServer3(POOL);
        pool.setServer4(POOL);
        pool.setServer5(POOL);
        MAPP.serverConfig.setStageAddress(pool);
        MAPP.minerApiUrl = "https://test-api.minersite.example";
        return server;
    }

    /**
     * A server on 127.0.0.1 that answers /json with a JSON object and any other path with the
     * HTML error page a proxy sends (502).
     */
    public static HttpServer errorPage() throws IOException {
        // Loopback with a free port each time; the caller must stop it.
        HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page.createContext("/", exchange -> {
            boolean json = exchange.getRequestURI().getPath().equals("/json");
            // Only the exact path /json gets JSON; "/" and "/json/x" get the HTML page.
            byte[] body = (json ? "{\"message\":\"ok\"}" : "<html><body>502 Bad Gateway</body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            // The length is known up front, so the body goes out with a Content-Length header
            // rather than chunked.
            exchange.sendResponseHeaders(json ? 200 : 502, body.length);
            // Closing the body ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        page.start();
        return page;
    }

    /**
     * Signs the account in as the app does (session, user, workers) and saves what the sign-in
     * screens save; gives the intent that opens MainActivity with the four extras.
     */
    public static Intent signIn(String loginId, String password) {
        Context context = RuntimeEnvironment.getApplication();
        ApiClient api = ApiClient.getInstance();
        Session session = session(loginId, password);
        // User and workers are read with the new session, so signing in must succeed first.
        Wallet wallet = call(r -> api.getUser(context, r, session));
        ArrayList<Order> workers = call(r -> api.getWorkers(context, r, session));
        // Stored through Utils.encrypt, as the app stores them.
        PrefsHelper.setLoginId(context, Utils.encrypt(loginId));
        PrefsHelper.setPassword(context, Utils.encrypt(password));
        PrefsHelper.setEmail(context, Utils.encrypt(wallet.getEmail()));
        PrefsHelper.setAccessToken(context, Utils.encrypt(session.getAccessToken()));
        PrefsHelper.setLanguage(context, "en");
        // workers.get(0) needs at least one worker, or it throws. The worker-name extra has its
        // dots replaced, e.g. "a.b_1" becomes "a_b_1".
        return new Intent(context, MainActivity.class)
                .putExtra("arg_login_session_data", session)
                .putExtra("arg_login_success_user_data", wallet)
                .putExtra("arg_user_worker_list_data", workers)
                .putExtra("arg_worker_name", workers.get(0).getName().replace(".", "_"));
    }

    /** A session of the account on this device, as the sign-in call gives it. */
    public static Session session(String loginId, String password) {
        Context context = RuntimeEnvironment.getApplication();
        return call(r -> ApiClient.getInstance().signIn(context, r, loginId, password, DEVICE_ID));
    }

    /** The Authorization value of the session. */
    public static String bearer(Session session) {
        // E.g. token type "Bearer" and token "abc" give "Bearer abc".
        return session.getTokenType() + " " + session.getAccessToken();
    }

    interface Request<T> {
        void send(ApiClient.Callback<T> callback);
    }

    /** Makes one ApiClient call and waits for its success. */
    public static <T> T call(Request<T> request) {
        // A holder list, because the anonymous callback can only write to an effectively final
        // local.
        final List<T> result = new ArrayList<>();
        request.send(new ApiClient.Callback<T>() {
            @Override
            public void onSuccess(T response) {
                result.add(response);
            }

            @Override
            public void onFailure(String param) {
                // AssertionError is not an Exception, so it passes straight through await and
                // fails the test.
                throw new AssertionError(param);
            }

            @Override
            public void onValidationErrors(NotificationSettings param) {
                throw new AssertionError("validation errors");
            }

            @Override
            public void onErrorResponse(Receipt param) {
                throw new AssertionError(param.getMessage());
            }
        });
        await(() -> !result.isEmpty());
        // Only the first success is returned.
        return result.get(0);
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void await(Callable<Boolean> condition) {
        // The deadline is wall-clock time, 10000 ms from now.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Runs the tasks posted so far. The sleep below lets background threads post their
                // answers.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                // A 10 ms pause, so at most about 1000 polls.
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting");
    }
}
