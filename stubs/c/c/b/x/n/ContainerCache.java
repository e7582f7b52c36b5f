/*
 * Stand-in for one Remote Config cache: a container kept in a file of the app's own, b() a Task
 * of the stored container (null when none), c(container) storing it.
 */
package c.c.b.x.n;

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
    private f_2 container;

    public ContainerCache(File file) {
        this.file = file;
    }

    // the stored container, read from its file the first time
    public synchronized f_2 a() {
        if (container == null && file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                container = f_2.parse(readText(in));
            } catch (IOException | JSONException e) {
                Log.w("FirebaseRemoteConfig", "Could not read " + file, e);
            }
        }
        return container;
    }

    public Task<f_2> b() {
        return Tasks.forResult(a());
    }

    public synchronized Task<f_2> c(f_2 next) {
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
