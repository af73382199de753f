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
import sensory.Navigator;
import sensory.TabHostFragment;

/**
 * Enrollment library with swipeable tabs.
 */
public class EnrollmentLibraryFragment extends TabHostFragment {
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    private LibTypePagerAdapter pagerAdapter;

    public Navigator eventBus4;

    boolean voiceTabSelected = false;

    @Override
    public final void b(final Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // Injection here comes before m(), which posts on eventBus4.
        VVApplication.mainComponent.inject(this);
    }

    @Override
    public final void m() {
        super.m();
        // Resets the badge count to 0 every time m() runs.
        eventBus4.post(new BadgeCountChangedEvent(0));
        host.setEnrollmentTabsVisible(true);
    }

    @Override
    public final void n() {
        super.n();
        host.setEnrollmentTabsVisible(false);
    }

    @Override
    public final void p() {
        super.p();
        // openFace is always true. openVoice is true once page 1 has been selected at any point.
        LogEvent e = new LogEvent(VVEventType.OPEN_USER_DETAILS);
        e.put("openFace", true);
        e.put("openVoice", this.voiceTabSelected);
        VVApplication.mainComponent.logger()
                .log(e);
    }

    @Override
    public final View a(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        final View root =
                inflater.inflate(R.layout.fragment_enrollment_lib, container, false);
        ButterKnife.bind(this, root);

        pagerAdapter = new LibTypePagerAdapter(d(), a());
        viewPager.a(pagerAdapter);
        viewPager.a(new ViewPager.e() {
            @Override
            public void a(final int position, final float positionOffset) {

            }

            @Override
            public void b(final int position) {
                // The flag is never cleared, and the first page shown at start is not reported
                // here.
                if (position == 1) {
                    voiceTabSelected = true;
                }
            }

            @Override
            public void a(final int state) {

            }
        });

        final CustomTabLayout enrollmentPagerTabs = host.getEnrollmentTabs();
        // Without host tabs the pager still pages but no tab icons are set up.
        if (enrollmentPagerTabs != null) {
            enrollmentPagerTabs.setupWithPagerAndIcons(viewPager, pagerAdapter.iconResIds);
        }
        return root;
    }

    @Override
    public final int getTitleRes() {
        return R.string.title_enrlomment_lib;
    }
}
