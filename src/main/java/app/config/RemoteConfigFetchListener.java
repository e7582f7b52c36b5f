package app.config;

import c.c.b.x.n.f_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Objects;

/**
 * Registered as the last step of the fetch chain built in RemoteConfigInitializer.
 */
public final class RemoteConfigFetchListener implements OnCompleteListener {
    public final RemoteConfigInitializer initializer;

    public RemoteConfigFetchListener(RemoteConfigInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public final void onComplete(Task task) {
        RemoteConfigInitializer initializer = this.initializer;
        // A null initializer throws here, before the task is checked.
        Objects.requireNonNull(initializer);
        // When n() is false, neither cache is read.
        if (!task.isSuccessful()) return;
        c.c.b.x.e_2 remoteConfig = initializer.remoteConfig;

        // reads the tasks of both config caches
        Task<f_2> task_fetch_config = remoteConfig.d.b();
        // Both cache tasks are taken before combining, and the b_2 step receives both of them.
        Task<f_2> task_fetch_early_config = remoteConfig.e.b();

        // applies the transformation once both tasks are complete
        Tasks.whenAllComplete(task_fetch_config, task_fetch_early_config).continueWithTask(
                remoteConfig.c, new c.c.b.x.b_2(remoteConfig, task_fetch_config, task_fetch_early_config)
        );
    }
}
