/*
 * Concrete ErrorMessage value with required non-null text and an integer priority, compared by
 * value.
 */
package sensory;

final class ErrorMsg extends ErrorMessage {
    private final String msg;
    private final int priority;

    ErrorMsg(final String msg, final int priority) {
        if (msg == null) {
            throw new NullPointerException("Null msg");
        }
        this.msg = msg;
        this.priority = priority;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return "ErrorMsg{msg=" + msg + ", priority=" + priority + "}";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Matches any ErrorMessage with equal text and priority, not just this class.
        if (o instanceof ErrorMessage) {
            final ErrorMessage other = (ErrorMessage) o;
            return msg.equals(other.getMsg()) && priority == other.getPriority();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplication binds tighter than XOR, so the text hash is mixed and scaled first and
        // the priority is XORed in last.
        return (msg.hashCode() ^ 0xf4243) * 1000003 ^ priority;
    }
}
