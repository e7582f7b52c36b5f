/*
 * Stand-in for Firebase Remote Config (shrunk name c.c.b.x.e_2) as the app calls it: its Context,
 * its background executor, the fetched, activated and default containers, each stored in a file
 * of the app's own, the fetch handler, and the values read by key.
 */
package c.c.b.x;

import android.content.Context;

import c.c.b.x.n.ContainerCache;
import c.c.b.x.n.f_2;
import c.c.b.x.n.k;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class e_2 {
    public final Context a;
    public final Executor c = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    public final ContainerCache d;
    public final ContainerCache e;
    public final ContainerCache f;
    public final k g;

    public e_2(Context context) {
        a = context;
        File dir = context.getFilesDir();
        d = new ContainerCache(new File(dir, "remote_config_fetched.json"));
        e = new ContainerCache(new File(dir, "remote_config_activated.json"));
        f = new ContainerCache(new File(dir, "remote_config_defaults.json"));
        g = new k(d, c);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    // the activated value, else the default, else ""
    public String getString(String key) {
        for (ContainerCache cache : new ContainerCache[]{e, f}) {
            f_2 container = cache.a();
            if (container != null && container.configs.has(key)) {
                return container.configs.optString(key);
            }
        }
        return "";
    }
}
