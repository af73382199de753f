/*
 * Bolts task helpers: continueAll chains continuations one after another, and whenAll joins many
 * tasks of one result type into a single task. The combined outcome is decided when the last task
 * finishes. whenAll collects results and errors under a shared lock and uses an atomic counter, so
 * only the final completion settles the combined task.
 */
package sensory;

import bolts.AggregateException;
import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskUtils {
    public static <T> Task<T> continueAll(Task<T> task, Collection<Continuation> continuations, Executor executor) {
        for (Continuation continuation : continuations) {
            // Each continuation runs on the executor only after the previous step succeeded; a
            // fault or cancellation skips the rest and is passed on to the returned task.
            task = task.onSuccessTask(continuation, executor);
        }
        return task;
    }

    public static <T> Task<T> whenAll(Collection<? extends Task<T>> tasks, ResultAggregator<T> aggregator) {
        if (tasks.size() == 0) {
            // An empty input yields an already cancelled task, not an empty result.
            return Task.cancelled();
        }

        final Object lock = new Object();

        final Task.TaskCompletionSource builder = Task.create();
        final List<Throwable> exceptions = new ArrayList<>();
        // Results are appended in completion order, not input order, and faulted or cancelled
        // tasks also add whatever getResult returns for them.
        final List<T> results = new ArrayList<>();
        final AtomicInteger count = new AtomicInteger(tasks.size());
        final AtomicBoolean isCancelled = new AtomicBoolean(false);

        for (Task<T> task : tasks) {
            task.continueWith(new Continuation<T, Void>() {
                public Void then(Task<T> task) {
                    synchronized (lock) {
                        results.add(task.getResult());
                    }

                    if (task.isFaulted()) {
                        synchronized (lock) {
                            exceptions.add(task.getError());
                        }
                    }

                    if (task.isCancelled()) {
                        isCancelled.set(true);
                    }

                    // Each task's adds happen before its decrement, so the continuation that
                    // brings the count to zero sees every result and error. Errors win over
                    // cancellation, and cancellation wins over success. With three tasks, one
                    // faulted and one cancelled, the combined task fails with that single error.
                    if (count.decrementAndGet() == 0) {
                        if (exceptions.size() != 0) {
                            if (exceptions.size() == 1) {
                                builder.setError((Exception) exceptions.get(0));
                            } else {
                                // Two or more errors are wrapped together, with their count in the
                                // message.
                                AggregateException error = new AggregateException(
                                        String.format("There were %d exceptions.", exceptions.size()),
                                        exceptions.toArray(new Throwable[exceptions.size()])
                                );
                                builder.setError(error);
                            }
                        } else if (isCancelled.get()) {
                            builder.setCancelled();
                        } else {
                            // The aggregator sees the full result list only when no task faulted
                            // or was cancelled.
                            builder.setResult(aggregator.getResult(results));
                        }
                    }

                    return null;
                }
            });
        }

        return builder.getTask();
    }

    public interface ResultAggregator<T> {
        T getResult(List<T> results);
    }
}
