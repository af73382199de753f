/*
 * Shows the enrollment library as swipeable pages whose tabs, with one icon per page, live in the
 * host's custom tab layout. onCreate injects the bus. onResume posts a zero badge count and shows
 * the tab layout, and onPause hides it. Page selections only record whether page 1 was ever
 * reached, and onDestroyView sends one log event carrying that flag.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.BadgeCountChangedEvent;
import com.veldenia.tsapplock.ui.widget.CustomTabLayout;
import com.veldenia.vvlock.logging.VVEventType;

import sensory.LibTypePagerAdapter;
import sensory.LogEvent;
import sensory.TabHostFragment;
import com.squareup.otto.Bus;

/**
 * Enrollment library with swipeable tabs.
 */
public class EnrollmentLibraryFragment extends TabHostFragment {
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    private LibTypePagerAdapter pagerAdapter;

    public Bus bus;

    /**
     * Set once page 1 is selected and never cleared in this class, so it tells whether the second
     * page was opened at any point during this instance.
     */
    boolean voiceTabSelected = false;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection here comes before onResume(), which posts on the bus.
        VVApplication.mainComponent.inject(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resets the badge count to 0 every time onResume() runs.
        bus.post(new BadgeCountChangedEvent(0));
        host.setTabLayoutVisible(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        host.setTabLayoutVisible(false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        LogEvent e = new LogEvent(VVEventType.OPEN_USER_DETAILS);
        e.put("openFace", true);
        // openFace is always true; openVoice is the value of voiceTabSelected when the view is
        // destroyed.
        e.put("openVoice", this.voiceTabSelected);
        VVApplication.mainComponent.eventLogger()
                .send(e);
    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        final View root =
                inflater.inflate(R.layout.fragment_enrollment_lib, container, false);
        ButterKnife.bind(this, root);

        pagerAdapter = new LibTypePagerAdapter(getChildFragmentManager(), getContext());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Only page 1 is tracked; going back to page 0 leaves the flag set.
                if (position == 1) {
                    voiceTabSelected = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });

        final CustomTabLayout enrollmentPagerTabs = host.getCustomTabLayout();
        // Without a custom tab layout the pager still swipes but shows no tabs or icons.
        if (enrollmentPagerTabs != null) {
            // The icons come from the adapter, so they follow the adapter's page order.
            enrollmentPagerTabs.setupWithPagerAndIcons(viewPager, pagerAdapter.iconResIds);
        }
        return root;
    }

    @Override
    public final int getTitleRes() {
        return R.string.title_enrlomment_lib;
    }
}
