/*
 * Click listener that dismisses the PopupWindow kept in a PopupHolder.
 */
package sensory;

import android.view.View;

public final class PopupDismissListener implements View.OnClickListener {
    private final PopupHolder holder;

    private PopupDismissListener (final PopupHolder holderReference) {
        holder = holderReference;
    }

    public static View.OnClickListener create(final PopupHolder holderReference) {
        return new PopupDismissListener(holderReference);
    }

    @Override
    public void onClick(View view) {
        // Does nothing while the holder's dismissing flag is set, so the popup is not dismissed
        // again.
        if (!holder.dismissing) {
            holder.popup.dismiss();
        }
    }
}
