/*
 * Hosts a view pager of application list pages and links it to the host's tab layout. onCreateView
 * inflates the layout and binds the pager, and onActivityCreated can preselect a tab from the
 * arguments. onViewCreated sets the adapter and, when the host supplies a tab layout, listens for
 * page changes. Selecting page 1 logs an event, selecting page 0 refreshes the app list source,
 * and every selection posts a TabSwitchedEvent. Swiping on the host is enabled only between
 * onResume and onPause.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.TabSwitchedEvent;
import com.veldenia.vvlock.logging.VVEventType;

import sensory.ManageAppsPagerAdapter;
import sensory.TabHostFragment;

/**
 * Hosts the application list tabs in a view pager.
 */
public class AppListMyLockManageFragment extends TabHostFragment {

    @Bind(R.id.viewpager)
    ViewPager viewPager;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Static, so the page listener can call it without a fragment reference; it logs through the
     * app-wide component's logger.
     */
    public static void logMyLockOpened() {
        VVApplication.mainComponent
				.eventLogger()
				.logType(VVEventType.MY_LOCK);
    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        final View root = inflater.inflate(
                R.layout.fragment_applications, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, or without this key, the host's current tab is left unchanged.
        if (args != null && args.containsKey("tab_index_arg")) {
            int tabIndex = args.getInt("tab_index_arg");
            host.selectTab(tabIndex);
        }
    }

	@Override
	public final void onResume() {
		super.onResume();
		// Paired with the hide in onPause().
		host.setSwipeEnabled(true);
	}

	@Override
	public final void onPause() {
		super.onPause();
		host.setSwipeEnabled(false);
	}

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        viewPager.setAdapter(new ManageAppsPagerAdapter(getChildFragmentManager(), getActivity()));


        final TabLayout managePagerTabs = host.getTabLayout();
        // With no tab layout the pager still works, but no page listener is added, so no logging,
        // no refresh and no TabSwitchedEvent occur.
        if (managePagerTabs != null) {
            managePagerTabs.setupWithViewPager(viewPager);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(final int position) {
                    if (position == 1) {
                        logMyLockOpened();
                    } else if (position == 0) {
                        VVApplication.mainComponent
                                .appListSource()
                                .refresh();
                    }

                    // Posted for every selected page, including 0 and 1, after the page-specific
                    // work.
                    VVApplication.mainComponent.bus().post(new TabSwitchedEvent(position));
                }

                @Override
                public void onPageScrollStateChanged(final int state) {
                }
            });
        }
    }

    @Override
    public final int getTitleRes() {
        return R.string.title_applications;
    }
}
