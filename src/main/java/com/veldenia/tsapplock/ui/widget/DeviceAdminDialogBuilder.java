/*
 * A device admin dialog that can also show a protection-level choice for the system settings app.
 * The constructor injects dependencies and picks the settings entry out of the injected app set.
 * createMessageView shows the level radio group only when that entry exists and hasAuth() is
 * false, and attaches a DialogCheckListener to it. applyAuthLevel maps a checked radio ID to an
 * AuthLevel and stores it through authLevelManager.
 */
package com.veldenia.tsapplock.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.ui.adapter.ApplicationAdapter;
import com.veldenia.vvlock.model.AuthLevel;

import java.util.Set;

import sensory.AppEntry;
import sensory.AppLockDialog;
import sensory.AppRepository;
import sensory.BindingAdapters;
import sensory.DialogCheckListener;

/**
 * {@code DeviceAdminDialogBuilder} creates the device admin dialog, which can also let the user
 * choose the protection level of the system settings app.
 */
public class DeviceAdminDialogBuilder extends AppLockDialog {

    public AppRepository authLevelManager;
    public Set<AppEntry> apps;

    @Bind(R.id.message_tv) TextView messageTv;
    @Bind(R.id.settings_auth_level_container) View settingsContainerView;
    ApplicationAdapter.AppViewHolder appViewHolder;
    public SharedPreferences prefs;

    private AppEntry settingsApp;

    /**
     * Creates {@code DeviceAdminDialogBuilder}.
     */
    public DeviceAdminDialogBuilder(Context context) {
        super(context);

        // inject must run first, because apps is filled by it and read in the loop below.
        VVApplication.mainComponent.inject(this);
        for (AppEntry app : apps) {
            // Takes the first entry with the settings package name. If none matches, settingsApp
            // stays null and the settings choice is never shown.
            if (app.packageName.equals("com.android.settings")) {
                settingsApp = app;
                break;
            }
        }
    }


    @Override
    public final View createMessageView() {
        final ScrollView root = (ScrollView) LayoutInflater.from(getContext())
                .inflate(R.layout.custom_settings_dialog_content_tv, null);
        // The view holder wraps the scroll view's only child, so the row's radio group can be
        // driven through the app-list holder.
        appViewHolder = new ApplicationAdapter.AppViewHolder(root.getChildAt(0));
        ButterKnife.bind(this, root);

        // This flag is true only when the settings entry was found and its hasAuth() is false. It
        // picks the message text, the container's visibility and whether the radio group is wired.
        final boolean isSettingProtected = settingsApp != null && !settingsApp.hasAuth();

        messageTv.setText(buildAdminMessage(isSettingProtected));
        BindingAdapters.setVisible(settingsContainerView, isSettingProtected);

        if (isSettingProtected) {
            // The radio group starts on the entry's current effective level, set before the
            // listener is attached.
            ApplicationAdapter.setProtectionLevel(appViewHolder, settingsApp.effectiveAuthLevel());
            appViewHolder.protectionLvlRgrp.setOnCheckedChangeListener(DialogCheckListener.create(this));
        }

        return root;
    }

    public static void applyAuthLevel(DeviceAdminDialogBuilder builder, final int checkID) {
        // Any radio ID other than the three below keeps the default level, which is then stored
        // just the same.
        AuthLevel authLevel = AuthLevel.getDefault();

        switch (checkID) {
            case R.id.app_list_item_unlocked_rbt:
                authLevel = AuthLevel.NONE;
                break;

            case R.id.app_list_item_convenience_rbt:
                authLevel = AuthLevel.LOW;
                break;

            case R.id.app_list_item_truly_secure_rbt:
                authLevel = AuthLevel.HIGH;
                break;
        }
        // Stores the level for the settings entry found in the constructor.
        builder.authLevelManager.setAuthLevel(builder.settingsApp, authLevel);
    }
}
