/*
 * Stand-in for Remote Config's activation step (shrunk name c.c.b.x.b_2): once both cache reads
 * are done, a fetched container newer than the active one becomes the active one. Its result
 * says whether anything was activated.
 */
package c.c.b.x;

import c.c.b.x.n.f_2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class b_2 implements Continuation<List<Task<?>>, Task<Boolean>> {
    private final e_2 config;
    private final Task<f_2> fetched;
    private final Task<f_2> activated;

    public b_2(e_2 config, Task<f_2> fetched, Task<f_2> activated) {
        this.config = config;
        this.fetched = fetched;
        this.activated = activated;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> both) {
        f_2 next = fetched.isSuccessful() ? fetched.getResult() : null;
        if (next == null) {
            return Tasks.forResult(false);
        }
        f_2 current = activated.isSuccessful() ? activated.getResult() : null;
        if (current != null && !next.fetchTime.after(current.fetchTime)) {
            return Tasks.forResult(false);
        }
        return Tasks.forResult(config.e.c(next).isSuccessful());
    }
}
