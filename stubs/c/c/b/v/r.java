/*
 * Stand-in for Firebase Messaging's notification keys (shrunk name c.c.b.v.r): a message shows a
 * notification when its extras carry keys under "gcm.n.", such as gcm.n.body.
 */
package c.c.b.v;

import android.os.Bundle;

public class r {
    private static final String PREFIX = "gcm.n.";
    private final Bundle extras;

    public r(Bundle extras) {
        this.extras = extras;
    }

    public static boolean l(Bundle extras) {
        for (String key : extras.keySet()) {
            if (key.startsWith(PREFIX)) {
                return true;
            }
        }
        return false;
    }

    // the notification's value for a key such as "body"
    public String a(String key) {
        return extras.getString(PREFIX + key);
    }
}
