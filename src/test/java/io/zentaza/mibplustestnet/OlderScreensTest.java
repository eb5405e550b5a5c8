/*
 * Drives the sign-in screens that sit outside MainActivity's pager against a local WalletServer
 * holding alice01: EmailPasswordActivity, the Google sign-up and password screens, and the two
 * password-reset screens. It then checks the notification a push message produces. Screens that
 * call the server are followed by Backend.await on a visible result. The sign-in cases then read
 * the last row of the local tblUser table through userRow to confirm what was stored. The reset
 * test runs one identical script over both reset screen classes.
 */
package io.zentaza.mibplustestnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.firebase.messaging.RemoteMessage;

import io.zentaza.mibplustestnet.Service.MyFirebaseMessagingService;
import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.model.Order;
import io.zentaza.mibplustestnet.model.Session;
import io.zentaza.mibplustestnet.model.Wallet;
import io.zentaza.mibplustestnet.util.ApiClient;
import io.zentaza.mibplustestnet.util.PrefsHelper;
import io.zentaza.mibplustestnet.util.Utils;
import io.zentaza.mibplustestnet.util.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.WalletServer;

/**
 * The older sign-in screens, and push notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    /**
     * The application context is shared by the API calls, the database helper and the notification
     * lookup.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private WalletServer server;

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
        server.addAccount("alice01", "alice@mail.example", "secret123!");
        // A session is opened for alice01 before any screen runs; its returned value is not kept.
        Backend.session("alice01", "secret123!");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void emailPasswordSignsInTheGivenIdAndStoresTheUser() {
        EmailPasswordActivity screen = Robolectric.buildActivity(EmailPasswordActivity.class,
                new Intent(context, EmailPasswordActivity.class).putExtra("user_id", "alice01")).setup().get();
        // A five-character password keeps Next disabled, so no request can be sent.
        screen.etPass.setText("short");
        assertFalse(screen.tvBtnNext.isEnabled());

        screen.etPass.setText("wrongpass1");
        screen.tvBtnNext.performClick();
        // A wrong password is reported in tvPassGuide as register_alert09, and the screen stays
        // open.
        Backend.await(() -> screen.getString(R.string.register_alert09).equals(screen.tvPassGuide.getText().toString()));

        screen.etPass.setText("secret123!");
        screen.tvBtnNext.performClick();
        Backend.await(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The screen finishes with RESULT_OK and opens MainActivity, so its caller can tell the
        // sign-in succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("alice01_1", MAPP.workerName);
        assertEquals("alice01", userRow()[0]);
        // The stored token is encrypted, and decrypting it must give the in-memory token.
        assertEquals(MAPP.user.accessToken, Utils.decrypt(userRow()[1]));
    }

    @Test
    public void googleSignupSendsTheChosenIdAndStoresTheUser() throws Exception {
        // The Google token is exchanged for a server session first. Both the encrypted prefs copy
        // and MAPP.user are then filled, because the sign-up screen works from that session.
        String token = GoogleAuthUtil.getToken(context, "erin@gmail.example", "oauth2:profile email");
        Session google = Backend.call(r -> ApiClient.getInstance().signInWithSocial(context, r, "google", token, Backend.DEVICE_ID));
        PrefsHelper.setAccessToken(context, Utils.encrypt(google.getAccessToken()));
        MAPP.user.accessToken = google.getAccessToken();
        GoogleSignupActivity screen = Robolectric.setupActivity(GoogleSignupActivity.class);

        screen.etId.setText("erin");
        // "erin" is too short, so Next stays disabled.
        assertFalse(screen.tvBtnNext.isEnabled());
        // alice01 is already taken on the server, so the screen shows tvIdGuideAlert and stays
        // open.
        screen.etId.setText("alice01");
        screen.tvBtnNext.performClick();
        Backend.await(() -> screen.tvIdGuideAlert.getVisibility() == View.VISIBLE);
        assertFalse(screen.isFinishing());
        screen.etId.setText("erin2026");
        screen.tvBtnNext.performClick();

        Backend.await(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The chosen id is checked in two places: on the server through the Google session, and in
        // the local user row.
        Wallet user = Backend.call(r -> ApiClient.getInstance().getUser(context, r, google));
        assertEquals("erin2026", user.getLoginId());
        assertEquals("erin2026", userRow()[0]);
        ArrayList<Order> workers = Backend.<ArrayList<Order>>call(r -> ApiClient.getInstance().getWorkers(context, r, google));
        // The worker name is the first worker's name with dots replaced by underscores, so a name
        // "a.b" becomes "a_b".
        assertEquals(workers.get(0).getName().replace(".", "_"), MAPP.workerName);
    }

    @Test
    public void googlePasswordGoesOnOrToTheReset() {
        GooglePasswordActivity screen = Robolectric.setupActivity(GooglePasswordActivity.class);
        screen.etPass.setText("short");
        assertFalse(screen.tvBtnNext.isEnabled());
        screen.etPass.setText("secret123!");
        screen.tvBtnNext.performClick();
        // No await is needed here: with a long enough password, the tap starts MainActivity during
        // the click itself.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        GooglePasswordActivity lost = Robolectric.setupActivity(GooglePasswordActivity.class);
        lost.tvBtnPassLost.performClick();
        // Confirming the password-lost dialog opens GooglePassResetActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_confirm).performClick();
        assertEquals(GooglePassResetActivity.class.getName(), shadowOf(lost).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetScreensRateTheNewPasswordAndConfirmIt() {
        Class<?>[] screens = {GooglePassResetActivity.class, EmailPassResetActivity.class};
        for (Class<?> type : screens) {
            // Both classes are reached only through view ids, so the same script checks the layout
            // ids they share.
            Activity screen = Robolectric.setupActivity(type.asSubclass(Activity.class));
            TextView level = screen.findViewById(R.id.tvPassLevelStr);
            // Letters only rate as register_alert06, adding a digit gives register_alert07, and a
            // digit plus a symbol gives register_alert08.
            String[] passwords = {"abcdefgh", "abcdefg1", "abcdef1!"};
            int[] labels = {R.string.register_alert06, R.string.register_alert07, R.string.register_alert08};
            for (int i = 0; i < passwords.length; i++) {
                screen.<TextView>findViewById(R.id.etNewPass).setText(passwords[i]);
                assertEquals(screen.getString(labels[i]), level.getText().toString());
            }
            TextView reset = screen.findViewById(R.id.tvBtnReset);
            // Reset is enabled only while the confirmation equals the new password. "abcdef1?"
            // differs by one character and keeps it off, and editing either field re-checks the
            // match.
            screen.<TextView>findViewById(R.id.etPassConfirm).setText("abcdef1?");
            assertFalse(reset.isEnabled());
            screen.<TextView>findViewById(R.id.etPassConfirm).setText("abcdef1!");
            assertTrue(reset.isEnabled());
            screen.<TextView>findViewById(R.id.etNewPass).setText("abcdef2!");
            assertFalse(reset.isEnabled());
            screen.<TextView>findViewById(R.id.etNewPass).setText("abcdef1!");
            assertTrue(reset.isEnabled());

            // Back finishes the screen without starting anything, so the activity read after the
            // reset tap comes from that tap alone.
            screen.findViewById(R.id.tvBtnBack).performClick();
            assertTrue(screen.isFinishing());
            assertNull(shadowOf(screen).getNextStartedActivity());
            reset.performClick();
            assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aPushMessageShowsANotificationThatOpensTheApp() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("title", "Payout");
        data.put("content", "The pool paid you 1 MIB.");
        // The message carries only a data payload with title and content keys, and these become
        // the notification's title and text.
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 0.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Payout", shadowOf(shown).getContentTitle().toString());
        assertEquals("The pool paid you 1 MIB.", shadowOf(shown).getContentText().toString());
        // The saved intent behind contentIntent shows that tapping the notification opens
        // LoadingActivity.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LoadingActivity.class.getName(), opens.getComponent().getClassName());
    }

    /** The login id and access token of the local user row. */
    private String[] userRow() {
        // The helper opens the app database by file name at version 1 and reads login_id and
        // accesstoken from tblUser.
        Cursor rows = new DatabaseHelper(context, "MIBminer.sqlite", null, 1).getReadableDatabase()
                .rawQuery("select login_id, accesstoken from tblUser", null);
        // The last row returned is the one checked, so a table holding more than one user is
        // judged by its final row.
        rows.moveToLast();
        String[] row = {rows.getString(0), rows.getString(1)};
        // The cursor is closed only after both strings are read out of it.
        rows.close();
        return row;
    }
}
