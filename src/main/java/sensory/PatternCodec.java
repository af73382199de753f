package sensory;

import com.haibison.android.lockpattern.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a lock pattern as one int: each cell, in drawing order, is one decimal digit, its index
 * (row * 3 + column) plus 1. Nine cells at most fit an int; 0 is the empty pattern, and any other
 * pattern is positive.
 */
public final class PatternCodec {

    public static int encode(List<LockPatternView.Cell> pattern) {
        int hash = 0;
        if (pattern != null) {
            for (LockPatternView.Cell cell : pattern) {
                hash = hash * 10 + cell.row * LockPatternView.SIZE + cell.column + 1;
            }
        }
        return hash;
    }

    public static List<LockPatternView.Cell> decode(int hash) {
        List<LockPatternView.Cell> pattern = new ArrayList<>();
        for (int rest = hash; rest > 0; rest /= 10) {
            int index = rest % 10 - 1;
            pattern.add(0, LockPatternView.Cell.of(index / LockPatternView.SIZE, index % LockPatternView.SIZE));
        }
        return pattern;
    }
}
