/*
 * Turns on preference-change logging for one controller after a short pause, by setting its ready
 * flag on whatever thread runs it.
 */
package sensory;

public final class ReadyRunnable implements Runnable {
    private final AppLockPreferenceController controller;

    private ReadyRunnable(final AppLockPreferenceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // short delay before preference changes start being logged
        try {
            // Blocks the running thread for 80 ms. An interrupt only ends the wait early, and
            // ready is still set below.
            Thread.sleep(80L);
        } catch (final InterruptedException e) {
        }
        controller.ready = true;
    }

    public static Runnable create(final AppLockPreferenceController controller) {
        return new ReadyRunnable(controller);
    }
}
