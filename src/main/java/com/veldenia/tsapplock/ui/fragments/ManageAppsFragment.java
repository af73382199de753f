/*
 * Lists app entries in a RecyclerView fed by an injected CachedField loader and an Otto Bus.
 * onCreateView injects dependencies and binds views; onViewCreated builds the adapter, wires the
 * empty-state view and asks the loader to refresh. While the fragment is resumed it is registered
 * on the bus, so a SortedAppsLoadedEvent replaces the adapter's apps. Tab-switch events and
 * onPause decide when loadApps starts a background ManageAppsRunnable, and logAppsListOpened sends
 * counts of apps per auth level.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.SortedAppsLoadedEvent;
import com.veldenia.tsapplock.events.TabSwitchedEvent;
import com.veldenia.tsapplock.ui.adapter.ApplicationAdapter;
import com.veldenia.vvlock.logging.VVEventType;

import java.util.List;

import sensory.AppEntry;
import sensory.BaseLockActivity;
import sensory.BindingAdapters;
import sensory.EventLogger;
import sensory.LogEvent;
import sensory.ManageAppsRunnable;
import sensory.TabHostFragment;
import com.byoutline.cachedfield.CachedField;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ManageAppsFragment extends TabHostFragment {

    @Bind(R.id.security_list_header_ll)
    View listHeader;

    @Bind(R.id.application_listview)
    RecyclerView listView;

    @Bind(R.id.empty_progress)
    View emptyListView;

    /**
     * bus and appsLoader are dereferenced without null checks, so they must be set before
     * onResume() and onViewCreated run.
     */
    public Bus bus;

    /**
     * Loader for the app list: refresh is called once per created view, and postValue on every
     * resume.
     */
    public CachedField<List<AppEntry>> appsLoader;
    private ApplicationAdapter appAdapter;
    /**
     * Set true by a switch to tab index 1 and false by index 0; while it is true, onPause skips
     * loadApps.
     */
    private boolean myLockTabSelected = false;

    public static ManageAppsFragment newInstance() {
        return new ManageAppsFragment();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        appAdapter = new ApplicationAdapter(getActivity());
        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Only full onChanged notifications refresh the empty view; updateEmptyState also runs
        // once right after the adapter is set, so the initial state is shown.
        appAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public final void onChanged() {
                super.onChanged();
                updateEmptyState();
            }
        });
        listView.setAdapter(appAdapter);
        updateEmptyState();

        appsLoader.refresh();
    }

    private void loadApps() {

        FragmentActivity activity = getActivity();
        // Loading is skipped while the host BaseLockActivity reports true from isSecurityCheckLaunched().
        if ((activity instanceof BaseLockActivity) &&
                ((BaseLockActivity) activity).isSecurityCheckLaunched()) {
            return;
        }

        // Each call starts a fresh thread, so the main thread does not wait on the load.
        new Thread(ManageAppsRunnable.create(this)).start();
    }

    final void updateEmptyState() {
        // appAdapter is created in onViewCreated. Calling this earlier throws
        // NullPointerException.
        BindingAdapters.setVisible(emptyListView, appAdapter.isEmpty());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_applications_list, container, false);
        VVApplication.mainComponent.inject(this);

        ButterKnife.bind(this, view);

        // Raises the header by 4 dp converted to pixels for the current activity, for example 8 px
        // at density 2.0.
        ViewCompat.setElevation(
            listHeader,
            BindingAdapters.dpToPx(4.0F, getActivity())
        );

        return view;
    }

    @Override
    public final int getTitleRes() { return R.string.title_applications; }

    @Override
    public final void onResume() {
        super.onResume();
        // Because registration happens here, the @Subscribe methods receive events only between
        // onResume and onPause.
        bus.register(this);
        appsLoader.postValue();
    }

    @Override
    public final void onPause() {

        // Unregistering here pairs with the registration in onResume().
        bus.unregister(this);

        // If the My Lock tab is not selected, leaving starts a background load; if it is selected,
        // the load already ran when the tab switch arrived.
        if (!this.myLockTabSelected) {
            loadApps();
        }

        super.onPause();
    }

    @Subscribe
    public void onTabSwitchToMyLockEvent(TabSwitchedEvent event) {

        // Index 1 loads apps at once and marks the tab selected; indices other than 0 and 1 leave
        // the flag unchanged.
        if (event.tabIdx == 1) {
            loadApps();
            this.myLockTabSelected = true;
        } else if (event.tabIdx == 0) {
            this.myLockTabSelected = false;
        }
    }

    @Subscribe
    public void onSortedAppsLoadedEvent(SortedAppsLoadedEvent event) {

        List<AppEntry> apps = event.getResponse();

        appAdapter.setApps(apps);
    }

    /**
     * Returns without logging when the adapter or logger is null. Otherwise it counts entries
     * whose effective auth level is LOW or HIGH; for example, levels LOW, LOW, HIGH plus one other
     * give numApps 4, lockConvenience 2 and lockTrulySecure 1.
     */
    public static void logAppsListOpened(ManageAppsFragment fragment) {

        ApplicationAdapter appAdapter = fragment.appAdapter;
        EventLogger eventLogger = fragment.eventLogger;

        if ((appAdapter == null) || (eventLogger == null)) {
            return;
        }

        LogEvent event = new LogEvent(VVEventType.OPEN_APPS_LIST);

        int lockConvenience = 0;
        int lockTrulySecure = 0;

        for (AppEntry appEntry : appAdapter.apps) {
            switch (appEntry.effectiveAuthLevel()) {
                case LOW:
                    lockConvenience++;
                    break;
                case HIGH:
                    lockTrulySecure++;
                    break;
            }
        }

        event.put("numApps", appAdapter.apps.size());
        event.put("lockConvenience", lockConvenience);
        event.put("lockTrulySecure", lockTrulySecure);

        eventLogger.send(event);
    }
}
