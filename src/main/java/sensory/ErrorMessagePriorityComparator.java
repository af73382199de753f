/*
 * Orders error messages by ascending priority number, so lower values come first; both arguments
 * must be ErrorMessage instances or the cast fails.
 */
package sensory;

import java.util.Comparator;

public final class ErrorMessagePriorityComparator implements Comparator {
    @Override
    public int compare(final Object lhsErrorMsg, final Object rhsErrorMsg) {
        final ErrorMessage lhs = (ErrorMessage) lhsErrorMsg;
        final ErrorMessage rhs = (ErrorMessage) rhsErrorMsg;
        return Integer.compare(lhs.getPriority(), rhs.getPriority());
    }
}
