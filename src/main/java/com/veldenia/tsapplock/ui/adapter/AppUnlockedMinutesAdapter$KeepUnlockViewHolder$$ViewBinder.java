/*
 * Connects a KeepUnlockViewHolder to its row: bind finds the minutes text view and stores it in
 * the holder's field, and unbind sets that field back to null.
 */
package com.veldenia.tsapplock.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldenia.tsapplock.R;

public class AppUnlockedMinutesAdapter$KeepUnlockViewHolder$$ViewBinder<T extends AppUnlockedMinutesAdapter.KeepUnlockViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This lookup is required, so a row without this id fails here, and the quoted field name
        // goes into the error message.
        view = finder.findRequiredView(source, R.id.minutes_value_tv, "field 'minutesValueTv'");
        target.minutesValueTv = finder.castView(view, R.id.minutes_value_tv, "field 'minutesValueTv'");
    }

    @Override
    public void unbind(T target) {
        target.minutesValueTv = null;
    }
}
