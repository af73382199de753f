/*
 * Bounds an int to [min, max]; clamp(12, 0, 10) returns 10.
 */
package sensory;

public final class MathUtils {
    public static int clamp(int value, int min, int max) {
        if (value < min) return min;
        else if (value > max) return max;
        else return value;
    }
}
