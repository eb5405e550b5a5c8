/*
 * Drives the home tab of a MainActivity signed in as alice01 against a WalletServer started by
 * Backend. Setup signs two accounts in and rewards alice's wallet; the tests tap the tab's buttons
 * and read its views, and tick moves time forward on the main looper. The miner is a static field
 * of HomeFragment, so its state can outlive a test unless stop ends mining.
 */
package io.zentaza.mibplustestnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import io.zentaza.mibplustestnet.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.WalletServer;

/**
 * The home tab (the miner) in MainActivity's pager, and the pool screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private WalletServer server;
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void open() throws Exception {
        server = Backend.start();
        server.addAccount("alice01", "alice@mail.example", "secret123!");
        server.addAccount("bob0001", "bob@mail.example", "secret456!");
        // Both accounts hold sessions, which the statistics test expects to read as 2 active
        // miners.
        Backend.session("bob0001", "secret456!");
        Backend.session("alice01", "secret123!");
        // The test expects this reward of 1 500 000 000 to be shown as 1.5 pending.
        server.reward(server.walletOf("alice01"), BigInteger.valueOf(1500000000L));
        activity = Robolectric.buildActivity(MainActivity.class, Backend.signIn("alice01", "secret123!")).setup().get();
        home = activity.homeFragment;
    }

    @After
    public void stop() {
        // HomeFragment.miner is static, so a miner left running would carry into the next test.
        if (HomeFragment.miner.isStarted) {
            HomeFragment.miner.StopMining();
        }
        server.stop();
    }

    @Test
    public void poolStatisticsShowActiveMinersAndThePendingBalance() {
        // The statistics load asynchronously, so the test waits for both values before checking
        // the stopped-state copies.
        Backend.await(() -> "2".equals(home.activeMiner.getText().toString()) && "1.5".equals(home.pending.getText().toString()));
        assertEquals("2", home.stopActiveMiner.getText().toString());
        assertEquals("1.5", home.stopPending.getText().toString());
    }

    @Test
    public void startChecksTheVersionThenMinesWithThePoolWalletAndWorker() {
        start();

        assertTrue(HomeFragment.miner.isStarted);
        assertEquals(View.VISIBLE, home.btnStop.getVisibility());
        assertEquals(View.INVISIBLE, home.btnStart.getVisibility());
        tick(3);
        assertEquals("00h 00m 03s", home.runningTime.getText().toString());
        // The log line starts with the pool address, then the wallet and the worker name as signIn
        // passes it, with dots replaced by underscores.
        assertTrue(home.miningLogList.getText().toString().startsWith(
                Backend.POOL + " " + server.walletOf("alice01") + ".alice01_1 "));
        assertEquals(Utils.formatAmount(Long.toString(HomeFragment.miner.getHashRate())), home.hashRate.getText().toString());
    }

    @Test
    public void theAverageIsOfTheLastTenReadings() {
        start();
        List<Long> readings = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            tick(1);
            readings.add(HomeFragment.miner.getHashRate());
        }
        // Nine readings are not enough for an average, so it still shows zero.
        assertEquals("00.00", home.hashRateAvg.getText().toString());

        tick(1);
        readings.add(HomeFragment.miner.getHashRate());
        assertEquals(Utils.formatAmount(average(readings)), home.hashRateAvg.getText().toString());

        tick(1);
        readings.add(HomeFragment.miner.getHashRate());
        // The eleventh reading pushes out the first, so the average is over readings 2 to 11,
        // which is subList(1, 11).
        assertEquals(Utils.formatAmount(average(readings.subList(1, 11))), home.hashRateAvg.getText().toString());
    }

    @Test
    public void aVersionNewerInItsSecondPartIsOfferedInsteadOfMining() {
        // Installed 1.9.0 against published 1.10.0: compared part by part as numbers, 10 beats 9,
        // though as text "1.10" sorts before "1.9".
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.9.0";
        server.publishApp("1.10.0", new byte[] {1, 2, 3});
        home.btnStart.performClick();

        Backend.await(() -> activity.getString(R.string.update_text).equals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertFalse(HomeFragment.miner.isStarted);
    }

    @Test
    public void stopAndLeavingTheTabStopMining() {
        start();
        home.btnStop.performClick();
        assertFalse(HomeFragment.miner.isStarted);
        assertFalse(home.mining);
        assertEquals(View.VISIBLE, home.btnStart.getVisibility());
        assertTrue(home.btnStart.isEnabled());

        start();
        // Switching to the wallet tab must stop mining on its own, with no tap on stop.
        activity.rlBtnWallet.performClick();
        assertFalse(HomeFragment.miner.isStarted);
        assertFalse(home.mining);
    }

    @Test
    public void anOfflineStartShowsTheNetworkDialog() {
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        home.btnStart.performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.pop_networkstatus), shadowOf(dialog).getMessage().toString());
        assertFalse(HomeFragment.miner.isStarted);
    }

    @Test
    public void poolButtonOpensThePoolScreenWhoseBackCloses() {
        home.btnPoolState.performClick();
        // getNextStartedActivity only records the intent, so the pool screen is built from it by
        // hand to test its back button.
        Intent pool = shadowOf(activity).getNextStartedActivity();
        assertEquals(MibpoolActivity.class.getName(), pool.getComponent().getClassName());

        MibpoolActivity screen = Robolectric.buildActivity(MibpoolActivity.class, pool).setup().get();
        screen.tvBtnBack.performClick();
        assertTrue(screen.isFinishing());
    }

    private void start() {
        home.btnStart.performClick();
        // Start goes through an asynchronous version check, so the helper waits until the fragment
        // reports mining.
        Backend.await(() -> home.mining);
    }

    /** Lets the given seconds pass on the main looper, as the miner reports once a second. */
    private static void tick(int seconds) {
        for (int i = 0; i < seconds; i++) {
            // Idling one second at a time lets each once-a-second report run on its own; the extra
            // 60 ms covers updates posted just after the last whole second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
    }

    private static String average(List<Long> readings) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Long reading : readings) {
            sum = sum.add(BigDecimal.valueOf(reading));
        }
        // Dividing by ten with BigDecimal is exact: for example, a sum of 12345 gives 1234.5,
        // matching a ten-reading window.
        return String.valueOf(sum.divide(BigDecimal.TEN));
    }
}
