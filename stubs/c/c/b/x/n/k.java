/*
 * Stand-in for Remote Config's fetch handler (shrunk name c.c.b.x.n.k): e the cache of fetched
 * containers, c_4 the executor that fetches.
 */
package c.c.b.x.n;

import java.util.concurrent.Executor;

public class k {
    public final ContainerCache e;
    public final Executor c_4;

    public k(ContainerCache fetched, Executor executor) {
        this.e = fetched;
        this.c_4 = executor;
    }
}
