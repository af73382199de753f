package com.veldenia.vvlock.model.db;

public class MigrationFailedException extends RuntimeException {
    /**
     * Constructs an MigrationFailedException with the specified detail message.
     *
     * @param message the detail message
     */
    public MigrationFailedException(String message) {
        super(message);
    }

    /**
     * The detail message becomes cause.toString(), or null when cause is null, as with the
     * Throwable(Throwable) constructor.
     */
    public MigrationFailedException(Exception cause) {
        super(cause);
    }

    /**
     * Constructs an MigrationFailedException with the specified detail message
     * and cause.
     *
     * @param message the detail message
     * @param cause   the cause
     */
    public MigrationFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
