/*
 * Stand-in for the Firebase Remote Config component (shrunk name c.c.b.x.l): c() the app's one
 * config, made when first asked for.
 */
package c.c.b.x;

import android.content.Context;

public class l {
    private final Context context;
    private e_2 config;

    public l(Context context) {
        this.context = context;
    }

    public synchronized e_2 c() {
        if (config == null) {
            config = new e_2(context);
        }
        return config;
    }
}
