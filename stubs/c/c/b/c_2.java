/*
 * Stand-in for the Firebase app (shrunk name c.c.b.c_2) as RemoteConfigInitializer calls it:
 * b() the default app, a() its check, d its components. The real library gets the application's
 * Context from a ContentProvider that the system starts; this one finds it itself, through
 * android.app.ActivityThread.currentApplication(), the application of the running process, which
 * the phone (and Robolectric) sets before any activity starts.
 */
package c.c.b;

import android.content.Context;

import c.c.b.x.l;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    private static c_2 defaultApp;

    public final Context context;
    public final Components d = new Components();

    public c_2(Context context) {
        this.context = context;
        d.components.put(l.class, new l(context));
    }

    // the default app, made anew when the running application changes (a new Robolectric test)
    public static synchronized c_2 b() {
        Context application = currentApplication();
        if (defaultApp == null || defaultApp.context != application) {
            defaultApp = new c_2(application);
        }
        return defaultApp;
    }

    // throws when no application runs, so there is nothing to read or store the config with
    public void a() {
        if (context == null) {
            throw new IllegalStateException("No running application to initialize Firebase with");
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The app's components, each found by its class. */
    public static final class Components {
        final Map<Class<?>, Object> components = new HashMap<>();

        public <T> T a(Class<T> type) {
            return type.cast(components.get(type));
        }
    }
}
