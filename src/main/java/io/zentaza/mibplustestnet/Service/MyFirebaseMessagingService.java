/*
 * Turns each incoming Firebase message into a system notification. onMessageReceived reads only
 * the data payload's title and content keys and hands them to showNotification. That method builds
 * a notification with the launcher icon and the default notification sound. Tapping it opens
 * LoadingActivity and removes the notification. A notification payload sent without data keys
 * still reaches showNotification, but with null title and text.
 */
package io.zentaza.mibplustestnet.Service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.zentaza.mibplustestnet.LoadingActivity;
import io.zentaza.mibplustestnet.R;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    // Fields ......................................................................................
    private  static final String TAG = MyFirebaseMessagingService.class.getSimpleName();


    // Override FirebaseMessagingService ...........................................................
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.i(TAG, "onMessageReceived");

        // A null message returns before the data map is read, so no notification is posted for it.
        if (message == null) {
            return;
        }

        Map<String, String> data = message.getData();
        // Map.get gives null for a missing key, and that null is passed to the builder unchanged;
        // no fallback text is supplied.
        String title = data.get("title");
        String content = data.get("content");
        this.showNotification(title, content);
    }


    // Private Methods .............................................................................
    private void showNotification(String title, String mesage) {
        Intent intent = new Intent(this, LoadingActivity.class);
        // CLEAR_TOP finishes any activities stacked above an existing LoadingActivity in the task,
        // so a tap returns to it instead of piling screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is shared by every message, and FLAG_CANCEL_CURRENT cancels the earlier
        // pending intent before this one is made, so only the newest one remains valid.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher_foreground);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setLargeIcon(icon)
                .setSmallIcon(R.mipmap.ic_launcher_foreground)
                .setContentTitle(title)
                .setContentText(mesage)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 is reused for every message, so a new message replaces the notification still shown
        // instead of adding a second one.
        notificationManager.notify(0, notificationBuilder.build());
    }

}
