// Stand-in for byoutline CachedField's value provider (ProviderWithArg), which no registry serves: only what this app calls.
package sensory;

/**
 * Computes the value a {@link Callback} holds; A is the argument type, unused here (Void).
 */
public interface Task<R, A> {

    R call();
}
