/*
 * A setting row that inflates switch_preference_custom into itself. It fills its title, subtitle,
 * summary, icon and extra-view visibility from XML attributes. Every constructor ends in initView,
 * which binds the view fields through ButterKnife before reading the attributes. Checked state and
 * click handling are both delegated to the inner CheckableLinearLayout bound as root.
 */
package com.veldenia.tsapplock.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.byoutline.secretsauce.views.CheckableLinearLayout;
import com.veldenia.tsapplock.R;

import sensory.BindingAdapters;

/**
 * {@code CustomSwitchPreference} is made out of:
 * <p/>
 * - a title;
 * <p/>
 * - a subtitle;
 * <p/>
 * - a summary;
 * <p/>
 * - a switch button;
 * <p/>
 * - an optional icon.
 */
public class CustomSwitchPreference extends LinearLayout {

    @Bind(R.id.custom_switch_title_tv)
    TextView titleTv;
    @Bind(R.id.custom_switch_subtitle_tv)
    TextView subTitleTv;
    @Bind(R.id.custom_switch_summary_tv)
    TextView summaryTv;
    @Bind(R.id.custom_switch_switch_tv)
    SwitchCompat switchSwitch;
    @Bind(R.id.custom_switch_icon_iv)
    ImageView iconView;
    @Bind(R.id.extra_icon_and_text_tv)
    View extraIconAndTextView;

    @Bind(R.id.custom_switch_preference)
    public CheckableLinearLayout root;

    public CustomSwitchPreference(Context context) {
        super(context);
        // There is no AttributeSet here, so every read in initView falls back to its default. The
        // texts read as null, the extra view is hidden and no icon is set.
        initView(context, null, 0);

    }

    public CustomSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, final int defStyleAttr) {
        // Attached inflation returns this layout itself. The local root therefore shadows the
        // field of the same name, and ButterKnife searches the whole inflated tree.
        final View root = inflate(context, R.layout.switch_preference_custom, this);
        ButterKnife.bind(this, root);

        // defStyleAttr from the three-argument constructor supplies defaults for attributes not
        // set in XML.
        final TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.CustomSwitchPreference, defStyleAttr, 0);
        final String titleText = styledAttributes.getString(R.styleable.CustomSwitchPreference_prefTitle);
        final String subTitleText = styledAttributes.getString(R.styleable.CustomSwitchPreference_prefSubtitle);
        final String summaryText = styledAttributes.getString(R.styleable.CustomSwitchPreference_prefSummary);
        // This defaults to false, so the extra icon-and-text view stays hidden unless the
        // attribute turns it on.
        final boolean showExtraIconWithText = styledAttributes.getBoolean(R.styleable.CustomSwitchPreference_prefShowExtra, false);

        BindingAdapters.setVisible(extraIconAndTextView,showExtraIconWithText);
        final int icon = styledAttributes.getResourceId(R.styleable.CustomSwitchPreference_prefIcon, 0);

        BindingAdapters.setText(titleTv,titleText);
        BindingAdapters.setText(subTitleTv,subTitleText);
        BindingAdapters.setText(summaryTv,summaryText);
        // getResourceId returns 0 when prefIcon is unset, which leaves the layout's own image in
        // place.
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
        // Recycled only after the last read. The TypedArray must not be used afterwards.
        styledAttributes.recycle();
    }

    public final void setChecked(Boolean isChecked) {
        // A null value leaves the current checked state unchanged.
        if (isChecked != null)
            root.setChecked(isChecked);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Listeners go to root rather than to this view, so clicks on the inner checkable layout
        // reach them.
        root.setOnClickListener(l);
    }


}
