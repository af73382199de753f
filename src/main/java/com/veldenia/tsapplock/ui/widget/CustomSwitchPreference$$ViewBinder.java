/*
 * Binds the seven view fields of a CustomSwitchPreference to views found by ID inside the given
 * source, and clears them again in unbind. Each lookup uses findRequiredView, which fails when the
 * ID is absent. castView then checks the view against the field's type. The field-name strings
 * appear only in those error messages. The IDs and types mirror the @Bind annotations on
 * CustomSwitchPreference, so a change to one must be repeated in the other.
 */
package com.veldenia.tsapplock.ui.widget;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.byoutline.secretsauce.views.CheckableLinearLayout;
import com.veldenia.tsapplock.R;

/**
 * ButterKnife ViewBinder for {@code CustomSwitchPreference}
 */
public class CustomSwitchPreference$$ViewBinder<T extends CustomSwitchPreference> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.titleTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.custom_switch_title_tv, "field 'titleTv'"),
                R.id.custom_switch_title_tv, "field 'titleTv'");
        target.subTitleTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.custom_switch_subtitle_tv, "field 'subTitleTv'"),
                R.id.custom_switch_subtitle_tv, "field 'subTitleTv'");
        target.summaryTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.custom_switch_summary_tv, "field 'summaryTv'"),
                R.id.custom_switch_summary_tv, "field 'summaryTv'");
        target.switchSwitch = (SwitchCompat) finder.castView(
                (View) finder.findRequiredView(source, R.id.custom_switch_switch_tv, "field 'switchSwitch'"),
                R.id.custom_switch_switch_tv, "field 'switchSwitch'");
        target.iconView = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.custom_switch_icon_iv, "field 'iconView'"),
                R.id.custom_switch_icon_iv, "field 'iconView'");
        // There is no castView here because the field is a plain View, so any view with this ID
        // fits.
        target.extraIconAndTextView = (View) finder.findRequiredView(source, R.id.extra_icon_and_text_tv, "field 'extraIconAndTextView'");
        // root is the inner checkable layout from the inflated XML, not the CustomSwitchPreference
        // itself.
        target.root = (CheckableLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.custom_switch_preference, "field 'root'"),
                R.id.custom_switch_preference, "field 'root'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the references to the inflated views. The target must not use
        // them until it is bound again.
        target.titleTv = null;
        target.subTitleTv = null;
        target.summaryTv = null;
        target.switchSwitch = null;
        target.iconView = null;
        target.extraIconAndTextView = null;
        target.root = null;
    }


}
