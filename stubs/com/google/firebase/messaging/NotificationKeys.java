/*
 * Stand-in for Firebase Messaging's notification keys: a message shows a
 * notification when its extras carry keys under "gcm.n.", such as gcm.n.body.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public class NotificationKeys {
    private static final String PREFIX = "gcm.n.";
    private final Bundle extras;

    public NotificationKeys(Bundle extras) {
        this.extras = extras;
    }

    public static boolean has(Bundle extras) {
        for (String key : extras.keySet()) {
            if (key.startsWith(PREFIX)) {
                return true;
            }
        }
        return false;
    }

    // the notification's value for a key such as "body"
    public String get(String key) {
        return extras.getString(PREFIX + key);
    }
}
