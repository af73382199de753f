/*
 * Groups a PopupWindow, built from the anchor view's context, with that anchor and mutable state
 * flags that listeners such as PopupDismissListener read.
 */
package sensory;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupHolder {

    public final PopupWindow popup;
    public final View anchor;
    public boolean shown;
    public boolean dismissing;
    public View anchorView = null;
    public Drawable background = null;
    public String message = null;

    public PopupHolder(final View view) {
        shown = false;
        dismissing = false;
        anchor = view;
        popup = new PopupWindow(anchor.getContext());
    }

}
