/*
 * Declares a single check that reports whether something is enabled.
 */
package sensory;

public interface BooleanProvider {

    boolean isEnabled();
}
