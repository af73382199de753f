// Stand-in for byoutline ObservableCachedFieldWithArg, which no registry serves: only what this app calls.
package sensory;

import android.databinding.ObservableField;

/**
 * A value computed by a {@link Task} and kept in an observable field, so bound views follow it.
 */
public class Callback<R, A> {
    /**
     * The last computed value; empty until the first call() or refresh().
     */
    public final ObservableField<R> field = new ObservableField<>();
    private final Task<R, A> task;

    Callback(Task<R, A> task) {
        this.task = task;
    }

    /**
     * Computes the value now, on the calling thread, stores it in the field and returns it.
     */
    public R call() {
        R value = task.call();
        field.set(value);
        return value;
    }

    public void refresh() {
        call();
    }
}
