/*
 * Connects an AppViewHolder to an app list row. bind finds each view by id, casts it to the type
 * of the holder field and stores it there, and unbind sets all seven fields back to null. The
 * name, protection label and icon lookups are optional, while the radio group and its three
 * buttons are required.
 */
package com.veldenia.tsapplock.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldenia.tsapplock.R;

public class ApplicationAdapter$AppViewHolder$$ViewBinder<T extends ApplicationAdapter.AppViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // An optional lookup raises no error when the id is absent and passes null as the
        // description, so a row without this view goes on binding the rest.
        view = finder.findOptionalView(source, R.id.app_name_tv, null);
        target.appNameTv = finder.castView(view, R.id.app_name_tv, "field 'appNameTv'");
        view = finder.findOptionalView(source, R.id.protection_tv, null);
        target.protectionTv = finder.castView(view, R.id.protection_tv, "field 'protectionTv'");
        view = finder.findOptionalView(source, R.id.app_icon_iv, null);
        target.appIcon = finder.castView(view, R.id.app_icon_iv, "field 'appIcon'");
        // From here on each lookup is required: a row missing one of these ids fails, and the
        // quoted field name appears in the error message.
        view = finder.findRequiredView(source, R.id.app_list_item_protection_level_rgp, "field 'protectionLvlRgrp'");
        target.protectionLvlRgrp = finder.castView(view, R.id.app_list_item_protection_level_rgp, "field 'protectionLvlRgrp'");
        view = finder.findRequiredView(source, R.id.app_list_item_unlocked_rbt, "field 'unlockedRbtn'");
        target.unlockedRbtn = finder.castView(view, R.id.app_list_item_unlocked_rbt, "field 'unlockedRbtn'");
        view = finder.findRequiredView(source, R.id.app_list_item_convenience_rbt, "field 'convenienceLockRbtn'");
        target.convenienceLockRbtn = finder.castView(view, R.id.app_list_item_convenience_rbt, "field 'convenienceLockRbtn'");
        view = finder.findRequiredView(source, R.id.app_list_item_truly_secure_rbt, "field 'trulySecureRbtn'");
        target.trulySecureRbtn = finder.castView(view, R.id.app_list_item_truly_secure_rbt, "field 'trulySecureRbtn'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field stops the holder from keeping the row's views.
        target.appNameTv = null;
        target.protectionTv = null;
        target.appIcon = null;
        target.protectionLvlRgrp = null;
        target.unlockedRbtn = null;
        target.convenienceLockRbtn = null;
        target.trulySecureRbtn = null;
    }
}
