// Stand-in for byoutline SecretSauce's CheckableCustomFontTextView, which no registry serves: only what this app calls.
package com.byoutline.secretsauce.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

/**
 * A CustomFontTextView that is Checkable; the checked state shows as state_checked.
 */
public class CheckableCustomFontTextView extends CustomFontTextView implements Checkable {
    private boolean checked;

    public CheckableCustomFontTextView(Context context) {
        super(context);
    }

    public CheckableCustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CheckableDelegate.CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
