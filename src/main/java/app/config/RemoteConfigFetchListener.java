package app.config;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.ActivateStep;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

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
        // When the fetch failed, neither cache is read.
        if (!task.isSuccessful()) return;
        FirebaseRemoteConfig remoteConfig = initializer.remoteConfig;

        // reads the tasks of both config caches
        Task<ConfigContainer> task_fetch_config = remoteConfig.fetchedConfigs.get();
        // Both cache tasks are taken before combining, and the ActivateStep receives both of them.
        Task<ConfigContainer> task_fetch_early_config = remoteConfig.activatedConfigs.get();

        // applies the transformation once both tasks are complete
        Tasks.whenAllComplete(task_fetch_config, task_fetch_early_config).continueWithTask(
                remoteConfig.executor, new ActivateStep(remoteConfig, task_fetch_config, task_fetch_early_config)
        );
    }
}
