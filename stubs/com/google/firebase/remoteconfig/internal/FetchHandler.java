/*
 * Stand-in for Remote Config's fetch handler: the cache of fetched containers and the
 * executor that fetches.
 */
package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.Executor;

public class FetchHandler {
    public final ContainerCache fetchedConfigs;
    public final Executor executor;

    public FetchHandler(ContainerCache fetched, Executor executor) {
        this.fetchedConfigs = fetched;
        this.executor = executor;
    }
}
