/*
 * Orders AppEntry objects by effectiveAuthLevel, highest first, when their hasAuth flags differ,
 * and otherwise by label.
 */
package sensory;

import java.util.Comparator;

public final class EntryComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        AppEntry lAppEntry = (AppEntry)lhs;
        AppEntry rAppEntry = (AppEntry)rhs;
        // Entries with equal hasAuth fall through to the label comparison.
        if (lAppEntry.hasAuth() != rAppEntry.hasAuth()) {
            return rAppEntry.effectiveAuthLevel().compareTo(lAppEntry.effectiveAuthLevel());
        }
        return lAppEntry.label.compareTo(rAppEntry.label);
    }
}
