// Stand-in for byoutline SecretSauce's CheckableDelegate, which no registry serves: only what this app calls.
package com.byoutline.secretsauce.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

/**
 * Holds the checked state of a checkable layout: a change is passed on to the Checkable views
 * inside it, refreshes its drawable state and is reported to {@link #onCheckedChangeListener}.
 */
public class CheckableDelegate {
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }

    public OnCheckedChangeListener onCheckedChangeListener;
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(ViewGroup view, boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        setCheckedOnChildren(view, checked);
        view.refreshDrawableState();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(checked);
        }
    }

    private static void setCheckedOnChildren(ViewGroup group, boolean checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            } else if (child instanceof ViewGroup) {
                setCheckedOnChildren((ViewGroup) child, checked);
            }
        }
    }
}
