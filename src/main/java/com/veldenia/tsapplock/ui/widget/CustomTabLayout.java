package com.veldenia.tsapplock.ui.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldenia.tsapplock.R;

import sensory.ei;

/**
 * Tab layout whose tabs show an icon next to the title.
 */
public class CustomTabLayout extends TabLayout {

    /**
     * Icon ids are indexed by tab position. A null or shorter array leaves the remaining tabs
     * without an icon.
     */
    private int[] iconResIds;

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void a(c tab) {
        super.a(tab);
    }

    public final void setupWithPagerAndIcons(ViewPager viewPager, int[] resId) {
        // The icons are stored before the pager is attached.
        iconResIds = resId;
        super.a(viewPager);
    }

    @Override
    public final void a(ei adapter) {
        //individual icon configuration for each tab
        b();

        // Exactly two tabs are always built, whatever the adapter holds. The adapter must give
        // titles for positions 0 and 1.
        for (int i = 0; i < 2; i++) {
            final CharSequence pageTitle = adapter.b(i);
            // -1 marks a tab without an icon.
            int currentIconResId = -1;
            if (iconResIds != null && i < iconResIds.length && i >= 0) {
                currentIconResId = iconResIds[i];
            }

            // Each tab inflates its own custom_tab layout, with no parent.
            final LinearLayout tabLay = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
            final ImageView tabIcon = (ImageView) tabLay.findViewById(R.id.tab_ico_tv);
            final TextView tabTile = (TextView) tabLay.findViewById(R.id.tab_title_tv);
            tabTile.setText(pageTitle);
            // With no icon, the ImageView keeps its layout default.
            if (currentIconResId != -1) tabIcon.setImageResource(currentIconResId);

            final c tab = a();
            tab.e = tabLay;

            if (tab.d >= 0) ((CustomTabLayout) tab.f).b(tab.d);
            super.a(tab);
        }
    }
}
