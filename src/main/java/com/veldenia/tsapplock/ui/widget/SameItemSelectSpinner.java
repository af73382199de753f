/*
 * A spinner that notifies its OnItemSelectedListener even when setSelection is given the position
 * that is already selected. Only the one-argument setSelection is changed. The constructors just
 * forward to AppCompatSpinner.
 */
package com.veldenia.tsapplock.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.AdapterView;

import android.support.v7.widget.AppCompatSpinner;

/**
 * {@code SameItemSelectSpinner} triggers OnItemSelected callback even when user selects the same
 * element as before.
 */
public class SameItemSelectSpinner extends AppCompatSpinner {
    public SameItemSelectSpinner(final Context context) {
        super(context);
    }

    public SameItemSelectSpinner(final Context context, final int mode) {
        super(context, mode);
    }

    public SameItemSelectSpinner(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SameItemSelectSpinner(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SameItemSelectSpinner(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SameItemSelectSpinner(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes, final Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, defStyleRes, popupTheme);
    }

    @Override
    public void setSelection(int position) {
        // Compared before super.setSelection changes the selection; taken afterwards, the check
        // would always be true.
        boolean sameAsCurrent = (position == getSelectedItemPosition());
        super.setSelection(position);

        if (sameAsCurrent) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            AdapterView.OnItemSelectedListener selectedListener = getOnItemSelectedListener();
            if (selectedListener != null) {
                // For example, if item 2 is selected and setSelection(2) is called, the listener
                // gets position 2 with the current view and ID. For a different position this
                // branch is skipped and the spinner's own notification applies.
                selectedListener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
            }
        }
    }
}
