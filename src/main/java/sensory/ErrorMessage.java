/*
 * Abstract pair of message text and priority; both static factories build an ErrorMsg, and the
 * Context variant first resolves a string resource id to text.
 */
package sensory;

import android.content.Context;

public abstract class ErrorMessage {
    public abstract String getMsg();

    public abstract int getPriority();

    public static ErrorMessage create(final Context context, int msgId, int priority) {
        final String message = context.getString(msgId);
        return create(message, priority);
    }

    public static ErrorMessage create(final String message, final int messagePriority) {
        return new ErrorMsg(message, messagePriority);
    }
}
