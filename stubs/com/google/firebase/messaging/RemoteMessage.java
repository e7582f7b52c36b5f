/*
 * Stand-in for Firebase Messaging's message: the bundle of extras it came in, its data map
 * and its notification, both filled by whoever reads them first.
 */
package com.google.firebase.messaging;

import android.content.res.Resources;
import android.os.Bundle;

import java.util.Map;

public class RemoteMessage {
    public final Bundle bundle;
    public Map<String, String> data;
    public Notification notification;

    public RemoteMessage(Bundle extras) {
        this.bundle = extras;
    }

    /** The notification part of a message: its body. */
    public static class Notification {
        public final String body;

        public Notification(NotificationKeys keys, Resources resources) {
            this.body = keys.get("body");
        }
    }
}
