/*
 * Guava predicate that keeps only non-null error messages with non-empty text; any other object
 * type fails the cast with ClassCastException.
 */
package sensory;

import com.google.common.base.Predicate;

public final class ErrorMessageNonEmptyFilter implements Predicate<Object> {
    @Override
    public boolean apply(final Object errorMsg) {
        final ErrorMessage message = (ErrorMessage) errorMsg;
        if (message == null)
            return false;
        return !message.getMsg().isEmpty();
    }
}
