/*
 * Runs MainActivity under Robolectric after a sign-in against a local WalletServer and checks its
 * tab bar, pager, back handling, battery dialog, wake lock, activity-result routing and logout.
 * Each test gets a fresh server and a fully set-up activity from the @Before step. The helper
 * assertHighlighted compares the four tab labels and icons against the one tab expected to be lit.
 * As the tab tests show, pager pages run wallet 0, send 1, home 2, receive 3 and settings 4.
 */
package io.zentaza.mibplustestnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.model.Order;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import server.WalletServer;

/**
 * MainActivity, opened with the four extras of a sign-in against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private WalletServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void open() throws Exception {
        // The server is started and the account added before the activity is built, because the
        // opening test reads MAPP right after setup() with no waiting.
        server = Backend.start();
        server.addAccount("alice01", "alice@mail.example", "secret123!");
        // setup() drives the activity through create, start and resume, so the battery dialog and
        // wake lock that later tests inspect are already in place.
        controller = Robolectric.buildActivity(MainActivity.class, Backend.signIn("alice01", "secret123!")).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        // Stopping the server after each test keeps one running server per test.
        server.stop();
    }

    @Test
    public void opensOnTheHomeTabWithTheSignInInMapp() {
        // Index 2 is the home page, and home lights no tab, hence null.
        assertEquals(2, activity.mViewPager.getCurrentItem());
        assertHighlighted(null);
        assertEquals("alice01", MAPP.wallet.getLoginId());
        assertEquals(server.walletOf("alice01"), MAPP.wallet.getItems().get(0).getAddress());
        assertEquals("alice01_1", MAPP.workerName);
        assertEquals(Backend.DEVICE_ID, MAPP.workerList.get(0).getDeviceId());
        assertNotNull(MAPP.loginSession.getAccessToken());
    }

    @Test
    public void tabTapsAndSwipesMoveThePagerAndTheHighlightTogether() {
        activity.rlBtnWallet.performClick();
        assertEquals(0, activity.mViewPager.getCurrentItem());
        assertHighlighted(activity.tvWallet);

        activity.rlBtnSet.performClick();
        assertEquals(4, activity.mViewPager.getCurrentItem());
        assertHighlighted(activity.tvSet);

        // Setting the page directly, as a swipe would, must move the highlight too, so the
        // highlight follows page changes and not only tab taps.
        activity.mViewPager.setCurrentItem(1);
        assertHighlighted(activity.tvSend);
        activity.mViewPager.setCurrentItem(3);
        assertHighlighted(activity.tvReceive);

        activity.tvBtnHome.performClick();
        assertEquals(2, activity.mViewPager.getCurrentItem());
        assertHighlighted(null);
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsFinishes() {
        // The first press only shows EXIT_MSG. The second press comes at once, well inside the
        // two-second window, and finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.EXIT_MSG), ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void batteryDialogAsksToIgnoreOptimizationOrWarns() {
        // The optimization dialog is already showing after setup(), so the latest dialog is that
        // one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.optimization), shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, before the started intent and the
        // toast are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, settings.getAction());
        // The data URI names this app's own package, so the system prompt asks about this app.
        assertEquals("package:io.zentaza.mibplustestnet", settings.getData().toString());

        // The same dialog object is used again for the negative button, which must show the
        // authcancle toast.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.authcancle), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keepsTheScreenAwakeUntilDestroyed() {
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // While the activity lives, setWakeLockHeld reports true both when releasing the lock and
        // when taking it back, which leaves the lock held.
        assertTrue(MainActivity.setWakeLockHeld(false));
        assertTrue(MainActivity.setWakeLockHeld(true));

        // Destroying the activity releases the lock, and after that setWakeLockHeld reports false.
        controller.pause().stop().destroy();
        assertFalse(lock.isHeld());
        assertFalse(MainActivity.setWakeLockHeld(false));
    }

    @Test
    public void opensWithAnEmptyWorkerList() {
        // Replacing the worker-list extra with an empty list checks that startup copes with no
        // workers and still lands on home.
        Intent signedIn = Backend.signIn("alice01", "secret123!")
                .putExtra("arg_user_worker_list_data", new ArrayList<Order>());
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, signedIn).setup().get();
        assertTrue(MAPP.workerList.isEmpty());
        assertEquals(2, opened.mViewPager.getCurrentItem());
    }

    @Test
    public void activityResultsArePostedOnTheBusAndExitEndsTheApp() {
        final List<ActivityResultEvent> events = new ArrayList<>();
        Object subscriber = new Object() {
            @Subscribe
            public void onResult(ActivityResultEvent event) {
                events.add(event);
            }
        };
        // Otto delivers on the posting thread, so the event is in the list by the time
        // onActivityResult returns. Unregistering right away keeps later posts out of the list.
        SharedInstance.getInstance().register(subscriber);
        Intent data = new Intent().putExtra("x", 1);
        // Request code 1004 is forwarded on the bus with its result code and data unchanged, and
        // it does not end the activity.
        activity.onActivityResult(1004, Activity.RESULT_CANCELED, data);
        SharedInstance.getInstance().unregister(subscriber);

        assertEquals(1, events.size());
        assertEquals(Activity.RESULT_CANCELED, events.get(0).getResultCode());
        assertEquals(1, events.get(0).getData().getIntExtra("x", 0));
        assertFalse(activity.isFinishing());

        // Request code 1006 with RESULT_OK finishes the activity and kills the process; null data
        // is accepted here.
        activity.onActivityResult(1006, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void logoutFromTheSettingsTabClosesIt() {
        // Showing the settings tab first brings setFragment's page up before its logout button is
        // tapped.
        activity.rlBtnSet.performClick();
        activity.setFragment.tvBtnLogout.performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The tab whose label is white and icon lit, the others grey; null for home, which lights none. */
    private void assertHighlighted(TextView selected) {
        // The four arrays are parallel, in tab order wallet, send, receive, settings. Home has no
        // entry, so a null selection leaves every tab dim.
        TextView[] labels = {activity.tvWallet, activity.tvSend, activity.tvReceive, activity.tvSet};
        TextView[] icons = {activity.tvBtnWallet, activity.tvBtnSend, activity.tvBtnReceive, activity.tvBtnSet};
        int[] lit = {R.drawable.btn_wallet_01, R.drawable.btn_send_01, R.drawable.btn_receive_01, R.drawable.btn_setting_01};
        int[] dim = {R.drawable.btn_wallet, R.drawable.btn_send, R.drawable.btn_receive, R.drawable.btn_setting};
        for (int i = 0; i < labels.length; i++) {
            // The comparison is by identity, so only the very TextView passed in counts as
            // selected.
            boolean on = labels[i] == selected;
            assertEquals(activity.getResources().getColor(on ? R.color.cffffff : R.color.c62636a), labels[i].getCurrentTextColor());
            // getCreatedFromResId gives the drawable resource the icon background was loaded from,
            // e.g. btn_wallet_01 when wallet is lit and btn_wallet otherwise.
            assertEquals(on ? lit[i] : dim[i], shadowOf(icons[i].getBackground()).getCreatedFromResId());
        }
    }
}
