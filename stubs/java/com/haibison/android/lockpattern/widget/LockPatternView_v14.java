// Stand-in for haibison android-lockpattern's LockPatternView_v14, which no registry serves: only what this app calls.
package com.haibison.android.lockpattern.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The LockPatternView class the app's layouts name (the library's variant for API 14 and up).
 */
public class LockPatternView_v14 extends LockPatternView {

    public LockPatternView_v14(Context context) {
        super(context);
    }

    public LockPatternView_v14(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
