/*
 * Supplies the rows of a single-choice list, where each row shows entries[i] with a radio button
 * that is checked when entryValues[i] matches currentValue. getView reuses recycled rows through a
 * CustomHolder stored in the view's tag, and records the matching row in selectedPosition. Clicks
 * are handled per row by a listener built from this adapter and the row position.
 */
package com.veldenia.tsapplock.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldenia.tsapplock.R;

import sensory.PreferenceClickListener;

public final class ListPreferenceAdapter extends BaseAdapter {

    private CharSequence[] entries;

    private LayoutInflater inflater;

    private CharSequence[] entryValues;

    private String currentValue;

    /**
     * Starts at 0 and changes only when getView binds the row matching currentValue, or through
     * setSelectedPosition.
     */
    private int selectedPosition;

    /**
     * entries and entryValues are read by the same index, so entryValues must be at least as long
     * as entries; currentValue must be non-null because getView calls contentEquals on it.
     */
    public ListPreferenceAdapter(Context context, CharSequence[] entries, CharSequence[] entryValues, String currentValue) {
        this.inflater = LayoutInflater.from(context);
        this.entries = entries;
        this.entryValues = entryValues;
        this.currentValue = currentValue;
    }

    @Override
    public final Object getItem(int position) {
        return entries[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getCount() {
        return entries.length;
    }

    /**
     * Holds the views of one list row.
     */
    class CustomHolder {
        @Bind(R.id.custom_list_view_row_text_view)
        TextView text = null;
        @Bind(R.id.custom_list_view_row_radio_button)
        RadioButton rButton = null;
        View rowView = null;

        CustomHolder(View row) {
            ButterKnife.bind(this, row);
            rowView = row;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CustomHolder holder = null;

        // A row is inflated only when no recycled view is given; the holder kept as the tag lets
        // the else branch skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_list_preference_row, parent, false);
            holder = new CustomHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CustomHolder) convertView.getTag();
        }

        // Rows with an empty label are cleared of a recycled row's text, check state and click
        // listener.
        if (!TextUtils.isEmpty(entries[position])) {
            holder.text.setText(entries[position]);
            // The button id becomes the row position, replacing its layout id on each bind.
            holder.rButton.setId(position);
            // Unchecking first matters for recycled rows, which would otherwise stay checked from
            // the position they showed before.
            holder.rButton.setChecked(false);
            // contentEquals compares characters, so a Spanned value matches a String with the same
            // text; with currentValue "b" and entryValues {"a","b"}, row 1 is checked and
            // selectedPosition becomes 1.
            if (currentValue.contentEquals(entryValues[position])) {
                selectedPosition = position;
                holder.rButton.setChecked(true);
            }
            // clicks are handled on the whole row
            holder.rowView.setOnClickListener(PreferenceClickListener.create(this, position));
        } else {
            holder.text.setText(entries[position]);
            holder.rButton.setChecked(false);
            holder.rowView.setOnClickListener(null);
        }

        return convertView;
    }

    public static void setSelectedPosition(ListPreferenceAdapter adapter, int position) {
        // Only the stored index changes here; the radio buttons keep their state until getView
        // binds the rows again.
        if (adapter.selectedPosition < 0 || adapter.selectedPosition == position) {
            return;
        }
        adapter.selectedPosition = position;
    }
}
