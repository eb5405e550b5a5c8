/*
 * Runs ApiClient requests against a WalletServer restarted for every test with accounts alice01
 * and bob0001, and checks which of the four Callback methods fires and with what. Result records
 * every callback. awaitSuccess polls done through Backend.await and then fails the test on an
 * error response or a failure, so it suits only calls expected to succeed. Calls expected to fail
 * wait on done and then read failure, validation or error directly. Most tests sign in first,
 * because the bearer header and the worker list come from that session.
 */
package io.zentaza.mibplustestnet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthUtil;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import io.zentaza.mibplustestnet.Backend;
import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.model.AppConfig;
import io.zentaza.mibplustestnet.model.Contact;
import io.zentaza.mibplustestnet.model.NotificationSettings;
import io.zentaza.mibplustestnet.model.Order;
import io.zentaza.mibplustestnet.model.Receipt;
import io.zentaza.mibplustestnet.model.Report;
import io.zentaza.mibplustestnet.model.Session;
import io.zentaza.mibplustestnet.model.Token;
import io.zentaza.mibplustestnet.model.TransferRecord;
import io.zentaza.mibplustestnet.model.Wallet;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WalletServer;

/**
 * Each call of util/ApiClient against the server stand-in: what a success hands back and the
 * error branch its callers act on.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * One MIB as 10^18 of the unit that amounts are sent in, so ONE_MIB.divide(TEN) is 0.1 MIB.
     */
    private static final BigInteger ONE_MIB = BigInteger.TEN.pow(18);

    private final Context context = RuntimeEnvironment.getApplication();
    private final ApiClient api = ApiClient.getInstance();
    private WalletServer server;

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
        server.addAccount("alice01", "alice@mail.example", "secret123!");
        server.addAccount("bob0001", "bob@mail.example", "secret456!");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void latestVersionIsReadAndAnUnreachableServerFails() throws Exception {
        // After publishing app 1.2.0, the server serves it under /app-files/MIB_miner-1.2.0.apk,
        // as the download URL check shows.
        server.publishApp("1.2.0", new byte[] {1, 2, 3});
        Result<Contact> latest = new Result<>();
        api.getLatestVersion(context, latest);
        Contact app = latest.awaitSuccess();
        assertEquals("android", app.getPlatform());
        assertEquals("universal", app.getAppKind());
        assertEquals("1.2.0", app.getDisplayVersion());
        assertEquals(server.url() + "/app-files/MIB_miner-1.2.0.apk", app.getDownloadUrl());

        // With the server stopped, the call ends in onFailure with the connection message.
        server.stop();
        Result<Contact> down = new Result<>();
        api.getLatestVersion(context, down);
        Backend.await(() -> down.done());
        assertEquals("Cannot connect to Internet...Please check your connection!", down.failure);
        // A fresh server replaces the stopped one, and @After stops whichever server is current.
        server = Backend.start();
    }

    @Test
    public void registerSignsUpAndFlagsTakenIdAndEmail() {
        Result<Session> created = new Result<>();
        // The password is passed twice, as the password and its confirmation.
        api.register(context, created, "carol01", "carol@mail.example", "secret789!", "secret789!", "device-1");
        Session session = created.awaitSuccess();
        assertEquals("Bearer", session.getTokenType());
        assertFalse(session.getAccessToken().isEmpty());

        Result<Session> taken = new Result<>();
        api.register(context, taken, "alice01", "bob@mail.example", "secret789!", "secret789!", "device-1");
        Backend.await(() -> taken.done());
        assertTrue(taken.validation.getLoginIdError());
        assertTrue(taken.validation.getEmailError());

        Result<Session> emailOnly = new Result<>();
        // A free login id with a taken email flags only the email.
        api.register(context, emailOnly, "dave001", "bob@mail.example", "secret789!", "secret789!", "device-1");
        Backend.await(() -> emailOnly.done());
        assertFalse(emailOnly.validation.getLoginIdError());
        assertTrue(emailOnly.validation.getEmailError());
    }

    @Test
    public void signInRefusesAWrongPasswordAndFlagsTooManyAttempts() {
        assertNotNull(signIn("alice01", "secret123!").getAccessToken());

        // A wrong password ends in onErrorResponse with status 0.
        Result<Session> wrong = new Result<>();
        api.signIn(context, wrong, "bob0001", "wrong-pass", "device-1");
        Backend.await(() -> wrong.done());
        assertEquals("The user credentials were incorrect.", wrong.error.getMessage());
        assertEquals(0, wrong.error.getStatus());

        Result<Session> last = null;
        // Counting the wrong attempt above, five wrong passwords come before the correct one; that
        // last call is still refused, with Too Many Attempts and status -100 instead of a session.
        for (int i = 0; i < 5; i++) {
            last = new Result<>();
            api.signIn(context, last, "bob0001", i < 4 ? "wrong-pass" : "secret456!", "device-1");
            // pending copies last because the lambda needs an effectively final variable.
            Result<Session> pending = last;
            Backend.await(() -> pending.done());
        }
        assertTrue(last.successes.isEmpty());
        assertEquals("Too Many Attempts.", last.error.getMessage());
        assertEquals(-100, last.error.getStatus());
    }

    @Test
    public void socialSignInTakesAGoogleTokenAndRefusesAnyOther() throws Exception {
        Result<Session> google = new Result<>();
        api.signInWithSocial(context, google, "google",
                GoogleAuthUtil.getToken(context, "erin@gmail.example", "oauth2:profile email"), "device-1");
        assertEquals("Bearer", google.awaitSuccess().getTokenType());

        Result<Session> forged = new Result<>();
        api.signInWithSocial(context, forged, "google", "not-a-google-token", "device-1");
        Backend.await(() -> forged.done());
        assertEquals("The social access token is invalid.", forged.error.getMessage());
    }

    @Test
    public void userAndWorkersComeFromTheSignedInSession() {
        Session session = signIn("alice01", "secret123!");
        String address = server.walletOf("alice01");
        server.payIncome(address, ONE_MIB);

        Result<Wallet> user = new Result<>();
        api.getUser(context, user, session);
        Wallet wallet = user.awaitSuccess();
        assertEquals("alice01", wallet.getLoginId());
        assertEquals("alice@mail.example", wallet.getEmail());
        // The first item is Alice's wallet, whose address matches server.walletOf.
        assertEquals(address, wallet.getItems().get(0).getAddress());
        // The 1 MIB income appears as the wallet balance in wei, as a string.
        assertEquals(ONE_MIB.toString(), wallet.getItems().get(0).getBalance());

        Result<ArrayList<Order>> workers = new Result<>();
        api.getWorkers(context, workers, session);
        ArrayList<Order> list = workers.awaitSuccess();
        // One worker, registered by the sign-in above with device-1 and named after the login id
        // plus ".1".
        assertEquals(1, list.size());
        assertEquals("device-1", list.get(0).getDeviceId());
        assertEquals("alice01.1", list.get(0).getName());

        // A token the server does not know: getUser reports it through onFailure with the same
        // connection message an unreachable server gives.
        Session stale = new Session();
        stale.setTokenType("Bearer");
        stale.setAccessToken("expired");
        Result<Wallet> refused = new Result<>();
        api.getUser(context, refused, stale);
        Backend.await(() -> refused.done());
        assertTrue(refused.failed);
        assertEquals("Cannot connect to Internet...Please check your connection!", refused.failure);
    }

    @Test
    public void transactionsAndIncomesListTheTransfers() {
        Session alice = signIn("alice01", "secret123!");
        signIn("bob0001", "secret456!");
        String aliceAddress = server.walletOf("alice01");
        server.payIncome(aliceAddress, ONE_MIB.multiply(BigInteger.valueOf(2)));
        // Alice sends 1 of her 2 MIB to Bob; the receipt token must arrive.
        Token sent = withdraw(alice, aliceAddress, server.walletOf("bob0001"), ONE_MIB).awaitSuccess();
        assertNotNull(sent);

        Result<ArrayList<Report>> history = new Result<>();
        api.getTransactions(context, history, aliceAddress, bearer(alice));
        ArrayList<Report> rows = history.awaitSuccess();
        // Two rows: the send first with its amount, then the 2 MIB income as Received.
        assertEquals(2, rows.size());
        assertEquals("Sent", rows.get(0).getType());
        assertEquals(ONE_MIB.toString(), rows.get(0).getAmount());
        assertEquals("Received", rows.get(1).getType());
        assertNotNull(rows.get(0).getDate());

        Result<ArrayList<AppConfig>> incomes = new Result<>();
        api.getIncomes(context, incomes, bearer(alice));
        ArrayList<AppConfig> paid = incomes.awaitSuccess();
        assertEquals(1, paid.size());
        assertEquals(ONE_MIB.multiply(BigInteger.valueOf(2)).toString(), paid.get(0).getAmount());
        // The income is dated today, compared as formatted dates instead of raw timestamps.
        assertEquals(Utils.currentDate(), Utils.formatUnixDate(paid.get(0).getTimestamp()));

        Result<ArrayList<Report>> refused = new Result<>();
        // A raw bearer string with an unknown token ends in onFailure.
        api.getTransactions(context, refused, aliceAddress, "Bearer expired");
        Backend.await(() -> refused.done());
        assertTrue(refused.failed);
    }

    @Test
    public void noticesComeAsAListAndOneById() {
        server.publishNotice("Maintenance", "<b>Sunday</b>", "notice.png", new byte[] {1});
        server.publishNotice("Welcome", "<p>Hello</p>", "welcome.png", new byte[] {2});

        Result<TransferRecord> all = new Result<>();
        // A null id with false lists the notices with one onSuccess each, so the two published
        // notices give two entries.
        api.getNotices(context, all, null, false);
        Backend.await(() -> all.successes.size() == 2);
        // Index 1 holds Welcome, the second notice published.
        TransferRecord first = all.successes.get(1);
        assertEquals("Welcome", first.getTitle());

        Result<TransferRecord> one = new Result<>();
        // The listed id with true fetches that one notice with its content and file name.
        api.getNotices(context, one, first.getId(), true);
        TransferRecord notice = one.awaitSuccess();
        assertEquals("<p>Hello</p>", notice.getContent());
        assertEquals("welcome.png", notice.getFile1());

        Result<TransferRecord> missing = new Result<>();
        // An id that matches no notice ends in onFailure.
        api.getNotices(context, missing, "9999", true);
        Backend.await(() -> missing.done());
        assertTrue(missing.failed);
    }

    @Test
    public void withdrawMovesTheBalanceAndMapsTheServerCodes() {
        Session alice = signIn("alice01", "secret123!");
        signIn("bob0001", "secret456!");
        String from = server.walletOf("alice01");
        String to = server.walletOf("bob0001");
        server.payIncome(from, ONE_MIB);

        // Half of Alice's 1 MIB reaches Bob in full; Alice keeps the other half less the fee, GAS
        // times GAS_PRICE.
        assertNotNull(withdraw(alice, from, to, ONE_MIB.divide(BigInteger.valueOf(2))).awaitSuccess());
        assertEquals(ONE_MIB.divide(BigInteger.valueOf(2)), server.balanceOf(to));
        assertEquals(ONE_MIB.divide(BigInteger.valueOf(2)).subtract(WalletServer.GAS.multiply(WalletServer.GAS_PRICE)),
                server.balanceOf(from));

        // A malformed receiver address comes back as error code -32602.
        Result<Token> badAddress = withdraw(alice, from, "0x1234", ONE_MIB);
        Backend.await(() -> badAddress.done());
        assertEquals("-32602", badAddress.error.getCode());

        // 1 MIB now exceeds the remaining half less the fee, which gives code -32000 with the
        // insufficient funds message.
        Result<Token> overBalance = withdraw(alice, from, to, ONE_MIB);
        Backend.await(() -> overBalance.done());
        assertEquals("-32000", overBalance.error.getCode());
        assertEquals("insufficient funds for gas * price + value", overBalance.error.getMessage());
    }

    @Test
    public void withdrawWithEmailFindsTheReceiverOrMapsItsErrors() {
        Session alice = signIn("alice01", "secret123!");
        signIn("bob0001", "secret456!");
        // webonly has an account but never signs in during this test, unlike bob0001.
        server.addAccount("webonly", "web@mail.example", "secret000!");
        String from = server.walletOf("alice01");
        server.payIncome(from, ONE_MIB);

        Result<Token> sent = new Result<>();
        api.withdrawWithEmail(context, sent, from, "bob@mail.example", ONE_MIB.divide(BigInteger.TEN).toString(), bearer(alice));
        assertNotNull(sent.awaitSuccess());
        // Bob got no income in this test, so his balance equals the 0.1 MIB sent by email.
        assertEquals(ONE_MIB.divide(BigInteger.TEN), server.balanceOf(server.walletOf("bob0001")));

        Result<Token> unknown = new Result<>();
        api.withdrawWithEmail(context, unknown, from, "nobody@mail.example", "1000", bearer(alice));
        Backend.await(() -> unknown.done());
        // An email with no account gives -32602.
        assertEquals("-32602", unknown.error.getCode());

        Result<Token> noWallet = new Result<>();
        api.withdrawWithEmail(context, noWallet, from, "web@mail.example", "1000", bearer(alice));
        Backend.await(() -> noWallet.done());
        assertEquals("-32603", noWallet.error.getCode());
    }

    @Test
    public void anErrorPageThatIsNotJsonGivesOneErrorPerRequest() throws Exception {
        HttpServer page = Backend.errorPage();
        // Points ApiClient at a local page from Backend.errorPage instead of the wallet server;
        // the three calls are started together and awaited together.
        MAPP.mApiUrl = "http://127.0.0.1:" + page.getAddress().getPort();
        Result<Session> signedIn = new Result<>();
        api.signIn(context, signedIn, "alice01", "secret123!", "device-1");
        Result<Token> sent = new Result<>();
        api.withdraw(context, sent, "0xfrom", "0xto", "1000", "Bearer token");
        Result<Token> mailed = new Result<>();
        api.withdrawWithEmail(context, mailed, "0xfrom", "bob@mail.example", "1000", "Bearer token");
        Backend.await(() -> signedIn.done() && sent.done() && mailed.done());
        page.stop(0);

        // Each call got exactly one callback, an error response with message "server error", so a
        // body that is not JSON does not also bring a failure or a second callback.
        for (Result<?> each : Arrays.asList(signedIn, sent, mailed)) {
            assertEquals(1, each.calls);
            assertEquals("server error", each.error.getMessage());
        }
    }

    /**
     * Signs in with device-1 and fails the test unless a session comes back.
     */
    private Session signIn(String loginId, String password) {
        Result<Session> result = new Result<>();
        api.signIn(context, result, loginId, password, "device-1");
        return result.awaitSuccess();
    }

    /**
     * Returns without waiting, so callers can wait for a success or only for done, as the case
     * needs.
     */
    private Result<Token> withdraw(Session session, String from, String to, BigInteger wei) {
        Result<Token> result = new Result<>();
        api.withdraw(context, result, from, to, wei.toString(), bearer(session));
        return result;
    }

    /**
     * Authorization value: the token type, a space, then the access token, such as "Bearer"
     * followed by the token.
     */
    private static String bearer(Session session) {
        return session.getTokenType() + " " + session.getAccessToken();
    }

    /** Records which callback an ApiClient call made. */
    static class Result<T> implements ApiClient.Callback<T> {
        /**
         * successes keeps every onSuccess value in order, so list calls such as getNotices can
         * deliver several.
         */
        final List<T> successes = new ArrayList<>();
        /**
         * failed and failure come from onFailure, validation from onValidationErrors and error
         * from onErrorResponse; each stays null or false until its callback runs.
         */
        boolean failed;
        String failure;
        NotificationSettings validation;
        Receipt error;
        /**
         * Counts every callback of any kind, so a test can check that a request answered exactly
         * once.
         */
        int calls;

        @Override
        public void onSuccess(T response) {
            successes.add(response);
            calls++;
        }

        @Override
        public void onFailure(String message) {
            failed = true;
            failure = message;
            calls++;
        }

        @Override
        public void onValidationErrors(NotificationSettings errors) {
            validation = errors;
            calls++;
        }

        @Override
        public void onErrorResponse(Receipt receipt) {
            error = receipt;
            calls++;
        }

        boolean done() {
            // True once any callback has run.
            return !successes.isEmpty() || failed || validation != null || error != null;
        }

        T awaitSuccess() {
            // Waits for any callback, then fails the test on an error response or a failure; if
            // only validation errors arrived, successes.get(0) throws instead.
            Backend.await(this::done);
            assertNull("error " + (error == null ? null : error.getMessage()), error);
            assertFalse("failure " + failure, failed);
            return successes.get(0);
        }
    }
}
