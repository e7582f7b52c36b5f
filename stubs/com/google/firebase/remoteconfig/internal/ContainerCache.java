/*
 * Stand-in for one Remote Config cache: a container kept in a file of the app's own, get() a
 * Task of the stored container (null when none), put(container) storing it.
 */
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class ContainerCache {
    private final File file;
    private ConfigContainer container;

    public ContainerCache(File file) {
        this.file = file;
    }

    // the stored container, read from its file the first time
    public synchronized ConfigContainer stored() {
        if (container == null && file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                container = ConfigContainer.parse(readText(in));
            } catch (IOException | JSONException e) {
                Log.w("FirebaseRemoteConfig", "Could not read " + file, e);
            }
        }
        return container;
    }

    public Task<ConfigContainer> get() {
        return Tasks.forResult(stored());
    }

    public synchronized Task<ConfigContainer> put(ConfigContainer next) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(next.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        container = next;
        return Tasks.forResult(next);
    }

    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
