/*
 * Stand-in for Remote Config's fetch step. The server here: a JSON
 * object of keys and values read from the URL in the system property smartcharge.remoteconfig.url
 * (a file: URL or one on this machine). With none set, or unreadable, the fetch fails as it does
 * offline. A fetched container younger than the given seconds is kept and nothing is fetched.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;

public class FetchStep implements Continuation<ConfigContainer, Task<ConfigContainer>> {
    public static final String SERVER_PROPERTY = "smartcharge.remoteconfig.url";

    private final FetchHandler handler;
    private final long minimumFetchIntervalSeconds;

    public FetchStep(FetchHandler handler, long minimumFetchIntervalSeconds) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> cached) {
        ConfigContainer last = cached.getResult();
        if (last != null && System.currentTimeMillis() - last.fetchTime.getTime() < minimumFetchIntervalSeconds * 1000) {
            return Tasks.forResult(last);
        }
        String url = System.getProperty(SERVER_PROPERTY);
        if (url == null) {
            return Tasks.forException(new IOException("Offline: no remote config server is set"));
        }
        try (InputStream in = new URL(url).openStream()) {
            JSONObject configs = new JSONObject(ContainerCache.readText(in));
            return handler.fetchedConfigs.put(new ConfigContainer(configs, new Date(), new JSONArray(), new JSONObject()));
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
    }
}
