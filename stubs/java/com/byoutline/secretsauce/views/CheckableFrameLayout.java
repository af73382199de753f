// Stand-in for byoutline SecretSauce's CheckableFrameLayout, which no registry serves: only what this app calls.
package com.byoutline.secretsauce.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * A FrameLayout that is Checkable: a click toggles it before the click listener runs, so the
 * listener reads the new state. The state shows as state_checked and is passed on to the
 * Checkable views inside.
 */
public class CheckableFrameLayout extends FrameLayout implements Checkable {
    public final CheckableDelegate checkableDelegate = new CheckableDelegate();

    public CheckableFrameLayout(Context context) {
        super(context);
    }

    public CheckableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    public boolean isChecked() {
        return checkableDelegate.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        checkableDelegate.setChecked(this, checked);
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        // The super constructor asks for the drawable state before the delegate is set.
        if (checkableDelegate != null && isChecked()) {
            mergeDrawableStates(drawableState, CheckableDelegate.CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
