/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. onMessageReceived
 * first fills the message's notification and data fields from its raw bundle when they are still
 * empty. If a notification part exists, it then posts that part's body under the app name on the
 * "SmartCharge" channel with the launcher icon. onNewToken does nothing with the refreshed token.
 */
package com.renvolin.smartcharge.services;

import androidx.collection.ArrayMap;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.NotificationKeys;
import com.google.firebase.messaging.RemoteMessage;
import com.renvolin.smartcharge.R;

import java.util.ArrayList;
import java.util.Random;

public class FirebaseMessagingHandler extends FirebaseMessagingService {

    @Override
    public void onNewToken(String value) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Lazily parse the notification payload
        if (remoteMessage.notification == null && NotificationKeys.has(remoteMessage.bundle)) {
            // Only built when the bundle carries notification keys; otherwise it stays null, and
            // the message ends below with nothing to show.
            remoteMessage.notification = new RemoteMessage.Notification(new NotificationKeys(remoteMessage.bundle), null);
        }
        // This is read after the lazy parse, so the null check below sees the parsed value.
        final RemoteMessage.Notification notification = remoteMessage.notification;

        // Collect the data payload, skipping reserved keys
        if (remoteMessage.data == null) {
            Bundle extras = remoteMessage.bundle;
            ArrayMap<String, String> data = new ArrayMap<>();
            // Only String values are copied, so values of other types are dropped even under keys
            // that are not reserved.
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    // For example, "gcm.n.title", "google.sent_time" and "from" are skipped. A
                    // bundle holding only such keys gives an empty map, not null.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, stringValue);
                    }
                }
            }
            // Stored on the message, so a second pass finds data non-null and does not rebuild the
            // map.
            remoteMessage.data = data;
        }

        // A message without notification keys, such as a data-only one, shows nothing.
        if (notification == null) {

            return;

        }

        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        Random rnd  = new Random();
        // A random id from 0 to 7999 lets each message show as a separate notification instead of
        // replacing the previous one. Two messages that draw the same id replace each other.
        final int n = rnd.nextInt(8000);

        final String text = notification.body;

        new ArrayList<>();

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From API 26 a notification needs a channel that exists first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel id that already exists only updates its name, so running this on
            // every message does not duplicate channels.
            notificationManager.createNotificationChannel(new NotificationChannel("SmartCharge", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "SmartCharge");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(bitmap);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(text);
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);
        notificationManager.notify(n, builder.build());
    }



}
