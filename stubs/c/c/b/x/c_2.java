/*
 * Stand-in for Remote Config's step (shrunk name c.c.b.x.c_2) that ends a stored or fetched
 * container in a plain done result.
 */
package c.c.b.x;

import c.c.b.x.n.f_2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class c_2 implements SuccessContinuation<f_2, Void> {
    public static final c_2 a = new c_2();

    @Override
    public Task<Void> then(f_2 container) {
        return Tasks.forResult(null);
    }
}
