/*
 * Stand-in for Firebase Messaging's message (shrunk name c.c.b.v.s): b the extras it came in, c_4
 * its data map and d its notification, both filled by whoever reads them first.
 */
package c.c.b.v;

import android.content.res.Resources;
import android.os.Bundle;

import java.util.Map;

public class s {
    public final Bundle b;
    public Map<String, String> c_4;
    public b_2 d;

    public s(Bundle extras) {
        this.b = extras;
    }

    /** The notification part of a message: b its body. */
    public static class b_2 {
        public final String b;

        public b_2(r params, Resources resources) {
            this.b = params.a("body");
        }
    }
}
