/*
 * Stand-in for Remote Config's activation step: once both cache reads
 * are done, a fetched container newer than the active one becomes the active one. Its result
 * says whether anything was activated.
 */
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class ActivateStep implements Continuation<List<Task<?>>, Task<Boolean>> {
    private final FirebaseRemoteConfig config;
    private final Task<ConfigContainer> fetched;
    private final Task<ConfigContainer> activated;

    public ActivateStep(FirebaseRemoteConfig config, Task<ConfigContainer> fetched, Task<ConfigContainer> activated) {
        this.config = config;
        this.fetched = fetched;
        this.activated = activated;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> both) {
        ConfigContainer next = fetched.isSuccessful() ? fetched.getResult() : null;
        if (next == null) {
            return Tasks.forResult(false);
        }
        ConfigContainer current = activated.isSuccessful() ? activated.getResult() : null;
        if (current != null && !next.fetchTime.after(current.fetchTime)) {
            return Tasks.forResult(false);
        }
        return Tasks.forResult(config.activatedConfigs.put(next).isSuccessful());
    }
}
