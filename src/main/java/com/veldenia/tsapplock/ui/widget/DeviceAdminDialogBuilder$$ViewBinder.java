/*
 * Binds messageTv and settingsContainerView of a DeviceAdminDialogBuilder to views found inside
 * the source, failing on a missing ID, and nulls both in unbind. The IDs must stay in step with
 * the @Bind annotations on the builder.
 */
package com.veldenia.tsapplock.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldenia.tsapplock.R;

/**
 * ButterKnife ViewBinder for {@code DeviceAdminDialogBuilder}.
 */
public class DeviceAdminDialogBuilder$$ViewBinder<T extends DeviceAdminDialogBuilder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.messageTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.message_tv, "field 'messageTv'"),
                R.id.message_tv, "field 'messageTv'");
        // This is a plain View field, so there is no type check.
        target.settingsContainerView = (View) finder.findRequiredView(source,
                R.id.settings_auth_level_container, "field 'settingsContainerView'");
    }

    @Override
    public void unbind(T target) {
        target.messageTv = null;
        target.settingsContainerView = null;
    }


}
