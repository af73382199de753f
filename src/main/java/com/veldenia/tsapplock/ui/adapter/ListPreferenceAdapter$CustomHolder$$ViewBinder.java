/*
 * Binds the label TextView and RadioButton of one ListPreferenceAdapter row, which CustomHolder's
 * constructor requests through ButterKnife.bind, and releases both on unbind.
 */
package com.veldenia.tsapplock.ui.adapter;

import butterknife.ButterKnife;

public class ListPreferenceAdapter$CustomHolder$$ViewBinder<T extends ListPreferenceAdapter.CustomHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.text = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, com.veldenia.tsapplock.R.id.custom_list_view_row_text_view, "field 'text'"), com.veldenia.tsapplock.R.id.custom_list_view_row_text_view, "field 'text'");
        // The cast requires the radio id in the row layout to be a RadioButton or subclass; a view
        // of another type makes binding fail.
        target.rButton = (android.widget.RadioButton) finder.castView((android.view.View) finder.findRequiredView(source, com.veldenia.tsapplock.R.id.custom_list_view_row_radio_button, "field 'rButton'"), com.veldenia.tsapplock.R.id.custom_list_view_row_radio_button, "field 'rButton'");
    }

    @Override
    public void unbind(T target) {
        // After unbind both fields are null, so getView must not reuse this holder.
        target.text = null;
        target.rButton = null;
    }
}
