package app.config;

import c.c.a.b.j.h;
import c.c.b.x.n.f_2;

import java.util.Objects;

/**
 * Registered as the last step of the fetch chain built in RemoteConfigInitializer.
 */
public final class RemoteConfigFetchListener implements c.c.a.b.j.c_2 {
    public final RemoteConfigInitializer initializer;

    public RemoteConfigFetchListener(RemoteConfigInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public final void a(h task) {
        RemoteConfigInitializer initializer = this.initializer;
        // A null initializer throws here, before the task is checked.
        Objects.requireNonNull(initializer);
        // When n() is false, neither cache is read.
        if (!task.n()) return;
        c.c.b.x.e_2 remoteConfig = initializer.remoteConfig;

        // reads the tasks of both config caches
        h<f_2> task_fetch_config = remoteConfig.d.b();
        // Both cache tasks are taken before combining, and the b_2 step receives both of them.
        h<f_2> task_fetch_early_config = remoteConfig.e.b();

        // applies the transformation once both tasks are complete
        c.c.a.b.b.a_2.L(task_fetch_config, task_fetch_early_config).h(
                remoteConfig.c, new c.c.b.x.b_2(remoteConfig, task_fetch_config, task_fetch_early_config)
        );
    }
}
