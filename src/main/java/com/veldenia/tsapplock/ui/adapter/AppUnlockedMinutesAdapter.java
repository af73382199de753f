/*
 * Supplies a RecyclerView with rows that each show a number of minutes. onCreateViewHolder
 * inflates a row and wraps it in a KeepUnlockViewHolder, whose constructor fills in its text view.
 * onBindViewHolder then writes the row's position into that text view.
 */
package com.veldenia.tsapplock.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldenia.tsapplock.R;

import java.util.ArrayList;

public final class AppUnlockedMinutesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Integer> minutes = new ArrayList<Integer>();
    private final Context context;

    @Override public final int getItemCount() {
        // The count is a fixed 999 and does not come from any list, so positions run from 0 to
        // 998.
        return 999;
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.keep_unlock_app_list_item,
                parent, false);
        return new KeepUnlockViewHolder(itemView);
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        KeepUnlockViewHolder keepUnlockHolder = (KeepUnlockViewHolder) holder;
        // The position itself is shown, so position 5 reads "5".
        keepUnlockHolder.minutesValueTv.setText(Integer.toString(position));
    }

    public AppUnlockedMinutesAdapter(Context context) {
        this.context = context;
    }

    public class KeepUnlockViewHolder extends RecyclerView.ViewHolder {
        @SuppressWarnings("WeakerAccess")  // ButterKnife requires non-private for injected fields
        @Bind(R.id.minutes_value_tv)
        TextView minutesValueTv;

        public KeepUnlockViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
