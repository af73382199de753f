package com.veldenia.tsapplock.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.vvlock.model.AuthLevel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import sensory.AppEntry;
import sensory.AppRepository;
import sensory.AuthLevelChangeListener;
import sensory.ViewUtils;

/**
 * Adapter for the Applications Recycler View.
 * Provides a binding from the AppEntry data set to AppViewHolders.
 */
public final class ApplicationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int defaultBgColor;

    public SharedPreferences prefs;
    public AppRepository appSource;
    public Picasso picasso;

    /**
     * The list of apps.  Should be synchronized on "this".
     */
    public final List<AppEntry> apps = new ArrayList<>(64);

    public ApplicationAdapter(Context context) {
        this.context = context;
        defaultBgColor = ContextCompat.getColor(context, R.color.bg_material_light);
        VVApplication.mainComponent.inject(this);
    }

    /**
     * Updates the set of apps being rendered.
     *
     * @param newApps the set of apps
     */
    public final synchronized void setApps(List<AppEntry> newApps) {
        // An equal list skips the clear, the refill and the notification, so repeating the same
        // update changes nothing.
        if (!newApps.equals(apps)) {
            apps.clear();
            apps.addAll(newApps);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the app record associated with the given position in the list.
     *
     * @param position the position
     * @return the app record, or null if the position is out of range
     */
    private synchronized AppEntry getApp(int position) {
        // A position outside the list gives null instead of throwing.
        return (position >= 0 && position < apps.size()) ? apps.get(position) : null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.applications_list_item,
                parent, false);
        return new AppViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
        final AppEntry item = getApp(position);

        final boolean isProtected = item.hasAuth();

        // For this app's own entry, the first radio button is disabled below, so that choice
        // cannot be made for it.
        final boolean isSelf = item.packageName.equals(context.getApplicationInfo().packageName);

        // Icon
        picasso.load("app-icon:" + item.packageName).into(appViewHolder.appIcon, null);

        // Clear the listener while the radio buttons are updated, then set it again below.
        appViewHolder.protectionLvlRgrp.setOnCheckedChangeListener(null);
        // The listener is cleared at this point, so checking a button here sends no change event
        // for the app this holder showed before.
        setProtectionLevel(appViewHolder, item.effectiveAuthLevel());
        appViewHolder.protectionLvlRgrp.getChildAt(0).setEnabled(!isSelf);

        appViewHolder.appNameTv.setText(item.label);
        appViewHolder.protectionTv.setText(ViewUtils.protectionLabel(item.effectiveAuthLevel()));

        // Protected rows have an opaque icon on white. Unprotected rows dim the icon to 0x66 (102
        // of 255, about 40%) and use the theme background color.
        if (isProtected) {
            appViewHolder.appNameTv.setTextColor(
                    ContextCompat.getColor(context, R.color.blackish));
            appViewHolder.protectionTv.setTextColor(
                    ContextCompat.getColor(context, R.color.deep_gray));
            ViewUtils.setImageAlphaCompat(appViewHolder.appIcon, 0xff);
            appViewHolder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            appViewHolder.appNameTv.setTextColor(
                    ContextCompat.getColor(context, R.color.blackish_80));
            appViewHolder.protectionTv.setTextColor(
                    ContextCompat.getColor(context, R.color.deep_gray_80));
            ViewUtils.setImageAlphaCompat(appViewHolder.appIcon, 0x66);
            appViewHolder.itemView.setBackgroundColor(defaultBgColor);
        }

        // A new listener is built on every bind with this row's item and position, so a recycled
        // holder reports changes for the app it now shows.
        appViewHolder.protectionLvlRgrp.setOnCheckedChangeListener(
                AuthLevelChangeListener.create(this, item, position));
    }

    /**
     * Sets the protection level radio buttons based on the current App Lock status for this app.
     *
     * @param holder the app's viewholder
     * @param value new App Lock setting
     */
    public static void setProtectionLevel(AppViewHolder holder, AuthLevel value) {
        // Only NONE, LOW and HIGH are handled; any other value leaves the radio group as it was.
        switch (value) {
            case NONE:
                holder.unlockedRbtn.setChecked(true);
                break;
            case LOW:
                holder.convenienceLockRbtn.setChecked(true);
                break;
            case HIGH:
                holder.trulySecureRbtn.setChecked(true);
                break;
        }
    }

    /**
     * Synchronized like setApps, so the count matches the list while it is being replaced.
     */
    @Override
    public final synchronized int getItemCount() {
        return apps.size();
    }

    /**
     * Reports whether the app data list is empty.
     *
     * @return true if empty
     */
    public final synchronized boolean isEmpty() {
        return apps.isEmpty();
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        @SuppressWarnings("WeakerAccess")
        @Bind(R.id.app_icon_iv)
        volatile ImageView appIcon;

        @SuppressWarnings("WeakerAccess")
        @Bind(R.id.app_name_tv)
        volatile TextView appNameTv;

        @SuppressWarnings("WeakerAccess")
        @Bind(R.id.protection_tv)
        volatile TextView protectionTv;

        @SuppressWarnings("WeakerAccess")
        @Bind(R.id.app_list_item_protection_level_rgp)
        public RadioGroup protectionLvlRgrp;

        @SuppressWarnings("WeakerAccess")
        @Bind(R.id.app_list_item_unlocked_rbt)
        public RadioButton unlockedRbtn;

        @SuppressWarnings("WeakerAccess")
        @Bind(R.id.app_list_item_convenience_rbt)
        public RadioButton convenienceLockRbtn;

        @SuppressWarnings("WeakerAccess")
        @Bind(R.id.app_list_item_truly_secure_rbt)
        public RadioButton trulySecureRbtn;

        public AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
