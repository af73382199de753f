// Stand-in for byoutline ObservableCachedFieldWithArg's builder, which no registry serves: only what this app calls.
package sensory;

/**
 * Builds a {@link Callback} around a value task.
 */
public class CallbackBuilder<R, A> {
    private Task<R, A> task;

    public CallbackBuilder<R, A> withTask(Task<R, A> task) {
        this.task = task;
        return this;
    }

    public CallbackBuilder<R, A> build() {
        return this;
    }

    public Callback<R, A> create() {
        return new Callback<>(task);
    }
}
