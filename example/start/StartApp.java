/*
 * Drives a full app launch under Robolectric. A local WalletServer answers the app's requests,
 * LoadingActivity is built from a launcher intent, and its permission request is answered. A loop
 * then feeds accelerometer readings and advances the main looper one simulated second at a time.
 * Each activity the current screen starts is built in turn and handed to reached, which draws and
 * saves it. The loop stops after fifteen seconds with no new screen.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import io.zentaza.mibplustestnet.LoadingActivity;
import io.zentaza.mibplustestnet.app.ServerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import server.WalletServer;

/**
 * Starts the app as Android would, with Robolectric as the device: the server stand-in on this
 * machine, the launcher intent to LoadingActivity, Allow on the permission request, a moving
 * accelerometer. Each screen the app reaches is printed and saved as target/screens/NN-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        WalletServer server = new WalletServer().start(0);
        // Set before any activity is built, so ServerConfig.local replaces the scheme, host and
        // port of every URL the app sets with this server's url.
        System.setProperty(ServerConfig.SERVER_PROPERTY, server.url());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c0ffee0d00d");
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
        // Without a registered accelerometer, getDefaultSensor in the loop would find none.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LoadingActivity.class.getName());
        Activity screen = reached(1, Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get());
        // Depends on LoadingActivity having asked for permissions during setup; the names it asked
        // for are granted back unchanged.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        // Drops any start queued before the answer, so the loop only sees screens opened
        // afterwards.
        shadowOf(screen).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Request code 3 and three grant results are fixed here, so they match the request only
        // when it names three permissions.
        screen.onRequestPermissionsResult(3, asked, new int[] {PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        int count = 1;
        // quiet counts seconds since the last new screen and is reset on each one; second keeps
        // running so that each reading gets a later timestamp.
        for (int second = 1, quiet = 0; quiet < 15; second++, quiet++) {
            // Example: at second 7 the reading is x = 7 % 5 * 0.02 = 0.04, y = 9.81, z = 0.3,
            // stamped 7,000,000,000 ns; x cycles through 0 to 0.08, so the device seems to move.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[] {second % 5 * 0.02f, 9.81f, 0.3f}).setTimestamp(second * 1000000000L).build());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Real time, unlike the looper's simulated second, gives work on other threads a
            // chance to finish before the check.
            Thread.sleep(100);
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Intents without an explicit component cannot be built as an activity and are
            // ignored.
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The earlier activity is kept and not destroyed; only the newest one is watched
                // for starts.
                screen = reached(++count, Robolectric.buildActivity(type, next).setup().get());
                quiet = 0;
            }
        }
        server.stop();
    }

    private static Activity reached(int count, Activity activity) throws Exception {
        // Runs posted main-thread work so the screen is laid out and filled before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // Example: the third screen, a MainActivity, becomes target/screens/03-MainActivity.png;
        // the path is relative to the working directory.
        File file = new File("target/screens", String.format("%02d-%s.png", count, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + activity.getClass().getSimpleName() + ", screen saved as " + file);
        return activity;
    }
}
