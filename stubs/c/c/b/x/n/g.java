/*
 * Stand-in for Remote Config's fetch step (shrunk name c.c.b.x.n.g). The server here: a JSON
 * object of keys and values read from the URL in the system property smartcharge.remoteconfig.url
 * (a file: URL or one on this machine). With none set, or unreadable, the fetch fails as it does
 * offline. A fetched container younger than the given seconds is kept and nothing is fetched.
 */
package c.c.b.x.n;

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

public class g implements Continuation<f_2, Task<f_2>> {
    public static final String SERVER_PROPERTY = "smartcharge.remoteconfig.url";

    private final k handler;
    private final long minimumFetchIntervalSeconds;

    public g(k handler, long minimumFetchIntervalSeconds) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public Task<f_2> then(Task<f_2> cached) {
        f_2 last = cached.getResult();
        if (last != null && System.currentTimeMillis() - last.fetchTime.getTime() < minimumFetchIntervalSeconds * 1000) {
            return Tasks.forResult(last);
        }
        String url = System.getProperty(SERVER_PROPERTY);
        if (url == null) {
            return Tasks.forException(new IOException("Offline: no remote config server is set"));
        }
        try (InputStream in = new URL(url).openStream()) {
            JSONObject configs = new JSONObject(ContainerCache.readText(in));
            return handler.e.c(new f_2(configs, new Date(), new JSONArray(), new JSONObject()));
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
    }
}
