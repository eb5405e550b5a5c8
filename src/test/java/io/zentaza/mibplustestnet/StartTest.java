/*
 * Launches LoadingActivity with a launcher intent and walks its start-up paths: no network, no
 * saved sign-in, saved id and password, saved Google e-mail, failed or unreachable sign-in, and an
 * offered update. Each test starts a WalletServer with alice01 and a session, and registers an
 * accelerometer for the activity to listen to. After launch, grant() answers the storage
 * permission request by hand, and runUntil feeds one sensor reading per simulated second,
 * advancing the shared time field, until a condition holds. The screen chosen is then read off the
 * activity's shadow with next().
 */
package io.zentaza.mibplustestnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import io.zentaza.mibplustestnet.model.Order;
import io.zentaza.mibplustestnet.model.Session;
import io.zentaza.mibplustestnet.model.Wallet;
import io.zentaza.mibplustestnet.util.PrefsHelper;
import io.zentaza.mibplustestnet.util.Utils;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import server.WalletServer;

/**
 * LoadingActivity, started as the launcher starts it, on a device with a moving accelerometer.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The three permissions granted together, in the order passed to onRequestPermissionsResult.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private final Context context = RuntimeEnvironment.getApplication();
    private WalletServer server;
    private LoadingActivity loading;
    /**
     * Sensor timestamp in nanoseconds, advanced one second per runUntil step and carried over
     * between runUntil calls within a test.
     */
    private long time;

    @Before
    public void device() throws Exception {
        server = Backend.start();
        server.addAccount("alice01", "alice@mail.example", "secret123!");
        Backend.session("alice01", "secret123!");
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without this sensor, getDefaultSensor(TYPE_ACCELEROMETER) in runUntil would find nothing
        // to send readings from.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void offlineItShowsTheNetworkDialogWhoseButtonCloses() {
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before launch.
        shadowOf(network).setActiveNetworkInfo(null);
        launch();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.pop_networkstatus), shadowOf(dialog).getMessage().toString());
        // After the looper runs the click, LoadingActivity is finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.isFinishing());
    }

    @Test
    public void withoutASavedLoginItOpensTheLoginScreen() {
        launch();
        allowStorage();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(loading.isFinishing());
        // With nothing saved, the language preference is set to "en".
        assertEquals("en", PrefsHelper.getLanguage(context));
    }

    @Test
    public void aSavedIdAndPasswordSignInAndOpenMain() {
        // Both values are stored encrypted, as the sign-in screens save them.
        PrefsHelper.setLoginId(context, Utils.encrypt("alice01"));
        PrefsHelper.setPassword(context, Utils.encrypt("secret123!"));
        launch();
        allowStorage();

        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity receives the whole signed-in state: a session with an access token, the
        // user, a worker list whose first device id is Backend.DEVICE_ID, and the worker name.
        assertNotNull(((Session) main.getSerializableExtra("arg_login_session_data")).getAccessToken());
        assertEquals("alice01", ((Wallet) main.getSerializableExtra("arg_login_success_user_data")).getLoginId());
        assertEquals(Backend.DEVICE_ID, ((ArrayList<Order>) main.getSerializableExtra("arg_user_worker_list_data")).get(0).getDeviceId());
        assertEquals("alice01_1", main.getStringExtra("arg_worker_name"));
    }

    @Test
    public void aSavedGoogleLoginSignsInThroughGoogle() {
        // Login type 1 with a saved e-mail takes the Google path; no id or password is stored.
        PrefsHelper.setLoginType(context, 1);
        PrefsHelper.setEmail(context, Utils.encrypt("erin@gmail.example"));
        launch();
        allowStorage();

        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("erin@gmail.example", ((Wallet) main.getSerializableExtra("arg_login_success_user_data")).getEmail());
    }

    @Test
    public void aFailedSavedSignInToastsAndOpensTheLoginScreen() {
        PrefsHelper.setLoginId(context, Utils.encrypt("alice01"));
        // The saved password no longer matches the server's, so the automatic sign-in falls back
        // to the login screen with IDlogin3_alert01.
        PrefsHelper.setPassword(context, Utils.encrypt("changed-elsewhere"));
        launch();
        allowStorage();

        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(context.getString(R.string.IDlogin3_alert01), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSavedSignInThatCannotReachTheServerOpensTheLoginScreen() throws Exception {
        PrefsHelper.setLoginId(context, Utils.encrypt("alice01"));
        PrefsHelper.setPassword(context, Utils.encrypt("secret123!"));
        launch();
        grant();
        // time is still 0 after grant, so sampled is 2,000,000,000 ns and the first runUntil takes
        // two moving one-second steps.
        long sampled = time + 2000000000L;
        runUntil(() -> time >= sampled, true);
        // With the server stopped after those readings, the sign-in request cannot get through and
        // the activity falls back to the login screen.
        server.stop();
        runUntil(() -> shadowOf(loading).peekNextStartedActivity() != null, true);

        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(context.getString(R.string.IDlogin3_alert01), ShadowToast.getTextOfLatestToast());
        // Restarted so the @After method has a running server to stop.
        server = Backend.start();
    }

    @Test
    public void aVersionNewerInItsSecondPartIsOffered() {
        // Installed 1.9.0 against published 1.10.0: part by part, 10 beats 9 in the second part,
        // whereas comparing the strings would rank "1.10.0" below "1.9.0"; the dialog must still
        // appear.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.9.0";
        server.publishApp("1.10.0", new byte[] {1, 2, 3});
        launch();
        grant();
        awaitUpdateDialog();
    }

    @Test
    public void anEmulatorIsClosed() {
        PrefsHelper.setLoginId(context, Utils.encrypt("alice01"));
        PrefsHelper.setPassword(context, Utils.encrypt("secret123!"));
        launch();
        grant();
        // With still readings stamped 0, LoadingActivity finishes without starting any screen,
        // even with a saved sign-in.
        runUntil(() -> loading.isFinishing(), false);
        assertNull(shadowOf(loading).getNextStartedActivity());
    }

    @Test
    public void aNewerVersionCanBeRefused() {
        // The installed version, 1.0.0 per the manifest, is older than 1.1.0, so the update dialog
        // appears.
        server.publishApp("1.1.0", new byte[] {1, 2, 3});
        launch();
        grant();
        AlertDialog update = awaitUpdateDialog();

        // Refusing the update closes the app instead of continuing start-up.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.isFinishing());
    }

    @Test
    public void aNewerVersionSignedByAnotherKeyIsDeleted() {
        // No archive info is registered for the downloaded file, so its signatures cannot match
        // the app's; afterwards the file is absent and nothing is started.
        server.publishApp("1.1.0", new byte[] {1, 2, 3});
        launch();
        grant();
        awaitUpdateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Backend.await(() -> loading.isFinishing());
        assertFalse(apk().exists());
        assertNull(shadowOf(loading).getNextStartedActivity());
    }

    @Test
    public void aNewerVersionWithTheAppsSignatureIsInstalled() {
        // The app and the archive are given the same Signature and package name, so the update is
        // accepted and an install intent follows.
        Signature key = new Signature(new byte[] {5, 6, 7});
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures = new Signature[] {key};
        PackageInfo archive = new PackageInfo();
        archive.packageName = context.getPackageName();
        archive.signatures = new Signature[] {key};
        shadowOf(context.getPackageManager()).setPackageArchiveInfo(apk().getAbsolutePath(), archive);
        server.publishApp("1.1.0", new byte[] {1, 2, 3});
        launch();
        grant();
        awaitUpdateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Backend.await(() -> loading.isFinishing());
        Intent install = shadowOf(loading).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The package is handed over through a content URI, and the file stays in place.
        assertEquals("content", install.getData().getScheme());
        assertTrue(apk().exists());
    }

    private void launch() {
        // The launcher action and category make this look like a start from the home screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(context, LoadingActivity.class.getName());
        loading = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
    }

    /** The user taps Allow on the storage permission request. */
    private void grant() {
        // Launch must already have requested the storage permissions with request code 3.
        assertEquals(3, shadowOf(loading).getLastRequestedPermission().requestCode);
        // Takes one pending started activity off the record (null when there is none), so next()
        // later returns what starts after the grant.
        shadowOf(loading).getNextStartedActivity();
        // Robolectric records permission requests without answering them, so the grant is applied
        // to the application and the callback is called directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        loading.onRequestPermissionsResult(3, STORAGE, new int[] {
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    }

    private void allowStorage() {
        grant();
        // Keeps the sensor moving until LoadingActivity has started its next screen.
        runUntil(() -> shadowOf(loading).peekNextStartedActivity() != null, true);
    }

    private Intent next() {
        return shadowOf(loading).getNextStartedActivity();
    }

    private AlertDialog awaitUpdateDialog() {
        // The dialog appears only after the server's version check returns, hence the wait.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.update_text), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private static File apk() {
        // The update file lives at Downloads/MIB_miner.apk on external storage; the install and
        // refusal tests look at this path.
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/MIB_miner.apk");
    }

    /** Runs the app a second at a time while the accelerometer reports, moving or still, until the condition holds. */
    private void runUntil(Callable<Boolean> condition, boolean moving) {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Each poll is one simulated second.
        Backend.await(() -> {
            time += 1000000000L;
            // When moving, tilt cycles with the second count: at 3,000,000,000 ns it is 3 % 7 ×
            // 0.01 = 0.03, and at 7 seconds it falls back to 0; when still, x stays 0 and the
            // timestamp stays 0.
            float tilt = moving ? (time / 1000000000L) % 7 * 0.01f : 0f;
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[] {tilt, 9.81f, 0.3f})
                    .setTimestamp(moving ? time : 0)
                    .build());
            // Idling the main looper for a second runs anything the activity posted with a delay
            // up to that point.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.call();
        });
    }
}
