/*
 * Static check on recognition mode values. An empty array gives false.
 */
package sensory;

/**
 * Recognition modes: 1 is voice, 2 is face.
 */
public final class ModeUtils {
    private ModeUtils() {
    }

    public static boolean hasVoiceMode(int[] modes) {
        for (int mode : modes) {
            // This is a bit test, so a value of 3 also counts.
            if ((mode & 1) != 0) {
                return true;
            }
        }
        return false;
    }
}
