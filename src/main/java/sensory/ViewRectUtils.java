package sensory;

import android.graphics.Rect;
import android.os.Build;
import android.support.design.widget.DescendantOffsetUtils;
import android.view.View;
import android.view.ViewGroup;

/**
 * Helper class to perform calculation of view rectangle inside a parent.
 */
public final class ViewRectUtils {

    /**
     * Converts a child rectangle into parent coordinates, with the implementation chosen by
     * platform level.
     */
    static interface OffsetStrategy {
        void offsetRect(ViewGroup parent, View child, Rect bounds);
    }

    static final class LegacyOffsetStrategy implements OffsetStrategy {
        @Override
        public void offsetRect(ViewGroup parent, View child, Rect bounds) {
            parent.offsetDescendantRectToMyCoords(child, bounds);
        }
    }

    static final class HoneycombOffsetStrategy implements OffsetStrategy {
        @Override
        public void offsetRect(ViewGroup parent, View child, Rect bounds) {
            DescendantOffsetUtils.offsetDescendantRect(parent, child, bounds);
        }
    }

    private static OffsetStrategy strategy;

    static {
         // Chosen once when the class loads, with Honeycomb being API level 11.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
             strategy = new HoneycombOffsetStrategy();
         } else {
             strategy = new LegacyOffsetStrategy();
         }
    }

    /**
     * Calculates view rect in terms of parent coordinates.
     *
     * @param parent
     *            Parent view.
     * @param child
     *            Child view (must be a descendant of parent view).
     * @param bounds
     *            Specified rect.
     */
    public static void offsetRectToParent(final ViewGroup parent, final View child, Rect bounds) {
        // Starts from the child's own size at the origin, so a 100x40 child at (20,30) inside the
        // parent ends as (20,30)-(120,70).
        bounds.set(0, 0, child.getWidth(), child.getHeight());
        strategy.offsetRect(parent, child, bounds);

    }
}
