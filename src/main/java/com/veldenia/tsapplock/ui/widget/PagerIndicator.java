/*
 * A horizontal RadioGroup with one radio button per page. The count comes from the pagesCount
 * attribute, with 5 as the default. The buttons are built once, in initAttributes, when the view
 * is constructed outside edit mode.
 */
package com.veldenia.tsapplock.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.veldenia.tsapplock.R;

/**
 * Simple page indicator made of one radio button per page.
 */
public class PagerIndicator extends RadioGroup {
    public int pagesCount = 5;

    public PagerIndicator(Context context) {
        super(context);
        initAttributes(null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if (!isInEditMode()) {
            setOrientation(HORIZONTAL);

            final TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs,
                    R.styleable.PagerIndicator, 0, 0);
            // Falls back to 5 when the attribute is absent or attrs is null.
            pagesCount = styledAttributes.getInteger(R.styleable.PagerIndicator_pagesCount, 5);
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            // Clears any existing children first, so only the generated buttons remain.
            removeAllViews();
            
            for (int i = 0 ; i < pagesCount ; i++ ) {
                final RadioButton child = (RadioButton) inflater.inflate(R.layout.single_page_indicator, this ,false);
                // The ID equals the page index, so 3 pages give IDs 0, 1 and 2, and check(index)
                // selects a page.
                child.setId(i);
                addView(child);
            }
            styledAttributes.recycle();
        }
    }

    public void setPagesCount(int pagesCount) {
        // Only stores the value; the buttons created in initAttributes stay as they are.
        this.pagesCount = pagesCount;
    }
}
