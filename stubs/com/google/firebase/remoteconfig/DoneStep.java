/*
 * Stand-in for Remote Config's step that ends a stored or fetched container in a plain done
 * result.
 */
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DoneStep implements SuccessContinuation<ConfigContainer, Void> {
    public static final DoneStep INSTANCE = new DoneStep();

    @Override
    public Task<Void> then(ConfigContainer container) {
        return Tasks.forResult(null);
    }
}
