package com.veldenia.tsapplock.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.veldenia.tsapplock.R;
import com.veldenia.vvlock.logging.VVEventType;

import sensory.FragmentProvider;

/**
 * A selectable element in the side menu representing a fragment or custom action to be performed.
 *
 * Only one of {@link #fragmentClass} or {@link #customAction} should be set.
 * {@link com.veldenia.tsapplock.ui.adapter.MenuOptionAppLock.CustomAction}s have no fragment associated with them.
 */
public class MenuOptionAppLock implements FragmentProvider {

    /** The user-friendly name of this option. */
    private final String title;

    /** The fragment class associated with this option. */
    public Class<? extends Fragment> fragmentClass = null;

    /** The kind of this option; 1 for the no-arg constructor, 0 otherwise. */
    public int kind = 0;

    /** Bundle with args to use when creating a new {@link #fragmentClass} instance. */
    public final Bundle arguments;

    /** Resource ID for an icon to represent this option. */
    public int iconRes;

    /** The custom action bound to this option. */
    public CustomAction customAction;

    /** The event type associated with this option. */
    public VVEventType eventType;

    /** Custom actions an option can perform. */
    public enum CustomAction { RATE_APP }

    /** Returns the badge count shown beside this option; -1 shows none. */
    public int getBadgeCount() { return -1; }

    /**
     * This gives kind 1, an empty title, and neither a fragment nor a custom action.
     */
    public MenuOptionAppLock() {
        this.title = "";
        this.kind = 1;
        this.arguments = null;
    }

    /**
     * eventType is set to null here, and customAction is left unset.
     */
    public MenuOptionAppLock(String title, Class<? extends Fragment> fragmentClass, int iconRes,
    Bundle arguments) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.iconRes = iconRes;
        this.arguments = arguments;
        this.eventType = null;
    }

    public MenuOptionAppLock(String title, Class<? extends Fragment> fragmentClass, int iconRes) {
        this(title, fragmentClass, iconRes, null);
    }

    /**
     * The marker is never read; this constructor only exposes the private one.
     */
    public MenuOptionAppLock(String title, CustomAction customAction, byte marker) {
        this(title, customAction);
    }

   /**
    * Custom actions always get the rate icon. fragmentClass stays null, so getFragmentClass
    * returns null for them.
    */
   private MenuOptionAppLock(String title, CustomAction customAction) {
        this.title = title;
        this.arguments = null;
        this.iconRes = R.drawable.rate_ico_selector;
        this.customAction = customAction;
        this.eventType = null;
    }


    @Override
    public final Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    @Override
    public String toString() {
        // The title is the option's text, which is empty for the no-arg instance.
        return title;
    }
}
