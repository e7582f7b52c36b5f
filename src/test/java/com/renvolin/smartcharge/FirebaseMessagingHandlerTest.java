/*
 * Feeds message intents straight into FirebaseMessagingHandler through startCommand and checks
 * what reaches the NotificationManager. A message carrying a "gcm.n.body" extra should post one
 * auto-cancelling notification titled with app_name and holding that body text. A message with
 * only data extras should post none.
 */
package com.renvolin.smartcharge;

import static com.renvolin.smartcharge.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.renvolin.smartcharge.services.FirebaseMessagingHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingHandlerTest {

    private NotificationManager deliver(Intent message) {
        // Each call builds a new service with the message as its start intent, so onStartCommand
        // receives the message extras.
        Robolectric.buildService(FirebaseMessagingHandler.class, message).create().startCommand(0, 1);
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aMessageWithANotificationPostsItsBody() {
        NotificationManager manager = deliver(new Intent().putExtra("gcm.n.body", "Unplug your phone").putExtra("from", "server"));
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Unplug your phone", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(app().getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // FLAG_AUTO_CANCEL means tapping the notification dismisses it.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }

    @Test
    public void aDataOnlyMessagePostsNothing() {
        NotificationManager manager = deliver(new Intent().putExtra("level", "90").putExtra("from", "server"));
        assertEquals(0, shadowOf(manager).size());
    }
}
