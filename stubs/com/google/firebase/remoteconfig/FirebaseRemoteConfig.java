/*
 * Stand-in for Firebase Remote Config as the app calls it: its Context,
 * its background executor, the fetched, activated and default containers, each stored in a file
 * of the app's own, the fetch handler, and the values read by key.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ContainerCache;
import com.google.firebase.remoteconfig.internal.FetchHandler;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    public final Context context;
    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    public final ContainerCache fetchedConfigs;
    public final ContainerCache activatedConfigs;
    public final ContainerCache defaultConfigs;
    public final FetchHandler fetchHandler;

    public FirebaseRemoteConfig(Context context) {
        this.context = context;
        File dir = context.getFilesDir();
        fetchedConfigs = new ContainerCache(new File(dir, "remote_config_fetched.json"));
        activatedConfigs = new ContainerCache(new File(dir, "remote_config_activated.json"));
        defaultConfigs = new ContainerCache(new File(dir, "remote_config_defaults.json"));
        fetchHandler = new FetchHandler(fetchedConfigs, executor);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    // the activated value, else the default, else ""
    public String getString(String key) {
        for (ContainerCache cache : new ContainerCache[]{activatedConfigs, defaultConfigs}) {
            ConfigContainer container = cache.stored();
            if (container != null && container.configs.has(key)) {
                return container.configs.optString(key);
            }
        }
        return "";
    }
}
