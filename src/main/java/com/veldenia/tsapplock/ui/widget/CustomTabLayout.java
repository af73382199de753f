/*
 * A TabLayout whose tabs are custom views inflated from custom_tab, each with a title from the
 * pager adapter and an optional icon. setupWithPagerAndIcons stores the icon IDs and connects the
 * pager. It then rebuilds the tabs through setTabsFromPagerAdapter, which looks up each icon by
 * tab position.
 */
package com.veldenia.tsapplock.ui.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldenia.tsapplock.R;

/**
 * Tab layout whose tabs show an icon next to the title.
 */
public class CustomTabLayout extends TabLayout {

    /**
     * Drawable IDs indexed by tab position. The array may be null or shorter than the tab count;
     * the tabs it does not cover show no icon.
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
    public final void addTab(Tab tab) {
        super.addTab(tab);
    }

    public final void setupWithPagerAndIcons(ViewPager viewPager, int[] resId) {
        // Stored before the tabs are built, because setTabsFromPagerAdapter reads it.
        iconResIds = resId;
        super.setupWithViewPager(viewPager);
        // setupWithViewPager no longer goes through setTabsFromPagerAdapter, so the icon tabs are
        // built here.
        setTabsFromPagerAdapter(viewPager.getAdapter());
    }

    @Override
    public final void setTabsFromPagerAdapter(PagerAdapter adapter) {
        //individual icon configuration for each tab
        removeAllTabs();

        // Builds exactly two tabs, for pages 0 and 1, whatever the adapter's page count. For
        // example, with an iconResIds of length 1, page 0 gets an icon and page 1 gets none.
        for (int i = 0; i < 2; i++) {
            final CharSequence pageTitle = adapter.getPageTitle(i);
            // -1 marks "no icon". The image view then keeps whatever the layout defines.
            int currentIconResId = -1;
            if (iconResIds != null && i < iconResIds.length && i >= 0) {
                currentIconResId = iconResIds[i];
            }

            final LinearLayout tabLay = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
            final ImageView tabIcon = (ImageView) tabLay.findViewById(R.id.tab_ico_tv);
            final TextView tabTitle = (TextView) tabLay.findViewById(R.id.tab_title_tv);
            tabTitle.setText(pageTitle);
            if (currentIconResId != -1) tabIcon.setImageResource(currentIconResId);

            final Tab tab = newTab();
            tab.setCustomView(tabLay);
            super.addTab(tab);
        }
    }
}
