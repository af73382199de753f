// Stand-in for byoutline SecretSauce's CustomFontTextView, which no registry serves: only what this app calls.
package com.byoutline.secretsauce.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view for the app's texts; the app uses only the TextView API (the custom font is left to
 * the theme).
 */
public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
