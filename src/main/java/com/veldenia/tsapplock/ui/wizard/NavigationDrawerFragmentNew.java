/*
 * The host activity must implement NavigationDrawer.Callbacks, which onAttach casts it to, and
 * must call setUp with its DrawerLayout and Toolbar before setRootLevel is used, because the
 * toggle is created there. onCreate fills the public fields from the app graph, so onCreateView
 * can bind the controller and protection state into the layout. The menu adapter listens on the
 * bus only between onStart and onStop. A menu click runs selectItem, which asks the activity for
 * the item's fragment, checks the row if one opened and closes the drawer.
 */
package com.veldenia.tsapplock.ui.wizard;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;

import sensory.AppMenuAdapter;
import sensory.Callback;
import sensory.FragmentProvider;
import sensory.GlobalProtectionController;
import sensory.NavigationDrawer;
import sensory.NavigationDrawerBinding;
import com.squareup.otto.Bus;

/**
 * The side menu of the main screen: the protection on/off toggle above the menu items.
 */
public class NavigationDrawerFragmentNew extends Fragment implements NavigationDrawer {
    /**
     * Filled by the inject call in onCreate, not by the fragment itself.
     */
    public GlobalProtectionController globalProtectionController;
    public Bus bus;
    /**
     * The global protection state the toggle shows.
     */
    public Callback<Boolean, Void> protectionState;

    /**
     * The host activity, which decides what each menu item opens.
     */
    private NavigationDrawer.Callbacks callbacks;
    private AppMenuAdapter adapter;
    private ListView menuList;
    private DrawerLayout drawerLayout;
    /**
     * Created only in setUp, so setRootLevel must not run before setUp.
     */
    private ActionBarDrawerToggle drawerToggle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement the callbacks.
        callbacks = (NavigationDrawer.Callbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which binds the injected controller and state.
        VVApplication.mainComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        NavigationDrawerBinding binding = NavigationDrawerBinding.bind(root);
        binding.setPresenter(globalProtectionController);
        // The toggle shows protectionState.field, and onStart calls refresh on this same object
        // each time the fragment starts.
        binding.setEnabledState(protectionState.field);

        adapter = new AppMenuAdapter(getActivity());
        menuList = binding.menuList;
        menuList.setAdapter(adapter);
        // The list position is also the adapter position that selectItem looks up.
        menuList.setOnItemClickListener((parent, view, position, id) -> selectItem(position));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter updates its badge on BadgeCountChangedEvent.
        bus.register(adapter);
        protectionState.refresh();
    }

    @Override
    public void onStop() {
        // Matches the register in onStart, so the adapter is on the bus only while the fragment is
        // started.
        bus.unregister(adapter);
        super.onStop();
    }

    /**
     * Hooks the drawer to the activity's layout and toolbar: the toolbar button opens the drawer at
     * the root level and goes back below it.
     */
    public void setUp(DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        DrawerArrowDrawable backArrow = new DrawerArrowDrawable(toolbar.getContext());
        // Progress 1 draws the icon as a full back arrow, which shows when the drawer indicator is
        // turned off below the root level.
        backArrow.setProgress(1f);
        drawerToggle.setHomeAsUpIndicator(backArrow);
        // With the drawer indicator off, the toolbar button acts as Back instead of opening the
        // drawer.
        drawerToggle.setToolbarNavigationClickListener(v -> getActivity().onBackPressed());
        drawerLayout.addDrawerListener(drawerToggle);
        // Sets the indicator to match whether the drawer is open at this moment.
        drawerToggle.syncState();
    }

    @Override
    public void setRootLevel(boolean rootLevel) {
        drawerToggle.setDrawerIndicatorEnabled(rootLevel);
    }

    @Override
    public boolean isDrawerOpen() {
        // False until setUp has supplied the drawer layout.
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    /**
     * Shows the item through the activity. The item stays checked unless it opened no fragment.
     */
    @Override
    public void selectItem(int position) {
        FragmentProvider item = (FragmentProvider) adapter.getItem(position);
        // A null fragment leaves the list's checked row as it was.
        if (callbacks.getFragmentForItem(item) != null) {
            menuList.setItemChecked(position, true);
        }
        // The drawer closes whether or not a fragment opened; the null check covers calls made
        // before setUp.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }
}
