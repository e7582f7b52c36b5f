/*
 * Stand-in for the Firebase app as RemoteConfigInitializer calls it: getInstance() the default
 * app, checkStarted() its check, its components. The real library gets the application's
 * Context from a ContentProvider that the system starts; this one finds it itself, through
 * android.app.ActivityThread.currentApplication(), the application of the running process, which
 * the phone (and Robolectric) sets before any activity starts.
 */
package com.google.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    public final Context context;
    public final Components components = new Components();

    public FirebaseApp(Context context) {
        this.context = context;
        components.byClass.put(RemoteConfigComponent.class, new RemoteConfigComponent(context));
    }

    // the default app, made anew when the running application changes (a new Robolectric test)
    public static synchronized FirebaseApp getInstance() {
        Context application = currentApplication();
        if (defaultApp == null || defaultApp.context != application) {
            defaultApp = new FirebaseApp(application);
        }
        return defaultApp;
    }

    // throws when no application runs, so there is nothing to read or store the config with
    public void checkStarted() {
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
        final Map<Class<?>, Object> byClass = new HashMap<>();

        public <T> T get(Class<T> type) {
            return type.cast(byClass.get(type));
        }
    }
}
