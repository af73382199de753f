package com.veldenia.tsapplock.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldenia.smma.EnrollParams;
import com.veldenia.smma.smma;
import com.veldenia.tsapplock.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import sensory.DividerEntry;
import sensory.LauncherHelper;
import sensory.LegalNoticeClickListener;
import sensory.ListEntry;
import sensory.TitleEntry;

/**
 * LegalNoticesAdapter provides a binding from lists of legal notices to views that afford some
 * context around those items.
 *
 */
public final class LegalNoticesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    // View type defs
    /** View types returned by {@link #getItemViewType(int)}. */
    public static final int HEADER_VIEW = 0;
    /**
     * Every entry's getViewType must return one of these two values, because onCreateViewHolder
     * throws for any other value.
     */
    public static final int PARAGRAPH_VIEW = 1;

    /** Whether the device information header is shown at the top of the Legal Notices list. */
    private boolean showHeader;

    /** Legal notices rendered in the adapter. */
    private ArrayList<ListEntry> items = new ArrayList<>();
    /**
     * Used to inflate rows and to resolve the strings and device values in the header.
     */
    final Context context;

    /**
     * This constructor puts the device information header at position 0.
     */
    public LegalNoticesAdapter(Context context){
        this.context = context;
        showHeader = true;
        initItems();
    }

    /**
     * Here showHeader keeps its default of false, so the list holds only the paragraph entries.
     * The marker value is never read.
     */
    public LegalNoticesAdapter(Context context, byte marker) {
        this.context = context;

        initItems();
    }

    /** Configure static resources needed to display the legal notices. */
    private void initItems() {

        // Create paragraph entries from the title/message string resources
        DividerEntry[] paragraph_entries =
                {createItem(R.string.OpenCV_title, R.string.OpenCV),
                        createItem(R.string.SLF_title, R.string.SLF),
                        createItem(R.string.Apache_title, R.string.Apache),
                        createItem(R.string.Hockey_title, R.string.Hockey),
                        createItem(R.string.Logback_title, R.string.Logback),
                        createItem(R.string.yaml_title, R.string.yaml),
                        createItem(R.string.ezOptionParser_title, R.string.ezOptionParser),
                        createItem(R.string.Ormlite_title, R.string.Ormlite),
                        createItem(R.string.Glide_title, R.string.Glide)};
        // The array order is the display order, and it sets each paragraph's number.
        items.addAll(Arrays.asList(paragraph_entries));

        // Create device info ListEntry, but only if showHeader flag is set.
        if (showHeader) {
            // The header is inserted after the paragraphs are added, which shifts every paragraph
            // down one position.
            items.add(0, new TitleEntry());
        }
    }

    /** Create a new paragraph entry from the input string resources. */
    private static DividerEntry createItem(int titleId, int msgId) {
        return new DividerEntry(titleId, msgId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.legal_notices_header, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;

            case PARAGRAPH_VIEW:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.legal_notices_list_item, parent, false);
                viewHolder = new ParagraphViewHolder(view);
                break;

            default:
                // An entry whose view type is neither HEADER_VIEW nor PARAGRAPH_VIEW ends up here.
                throw new IllegalStateException("Unknown view type");
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // For an out-of-range position getItemAt returns null, so this call then fails with a
        // NullPointerException.
        return getItemAt(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        int viewType = getItemViewType(position);
        ListEntry item = getItemAt(position);

        // Header rows need no binding, because HeaderViewHolder fills in its views once in its
        // constructor.
        switch (viewType) {
            case PARAGRAPH_VIEW:
                DividerEntry paragraphEntry = (DividerEntry) item;
                ParagraphViewHolder holder = (ParagraphViewHolder) viewHolder;

                if (paragraphEntry != null) {
                    // The number comes from the adapter position, less the header at position 0
                    // when it is shown, so the first paragraph reads "1. " either way.
                    holder.paragraphTitleTv.setText(
                            position + (showHeader ? 0 : 1) + ". " + context.getString(paragraphEntry.firstValue));
                    holder.paragraphMsgTv.setText(paragraphEntry.secondValue);
                }
                break;
            default:
                break;
        }
    }

    /** Returns the item for the given position, or null if position is out-of-range. */
    private ListEntry getItemAt(int position) {
        // Valid positions are 0 to items.size() - 1. For example, with the header and nine
        // paragraphs that is 0 to 9.
        return  position < 0 || position >= items.size() ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Provide a reference to the views for each data item. */
    public class ParagraphViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.paragraph_item_title_tv) TextView paragraphTitleTv;
        @Bind(R.id.paragraph_item_msg_tv) TextView paragraphMsgTv;

        public ParagraphViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /** Provides a reference to the views for app/device info. */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
            // All header values are read once here, so a recycled header keeps the values it got
            // when it was created.
            final TextView appNameTv = (TextView) view.findViewById(R.id.about_app_name);
            final TextView appBuildTv = (TextView) view.findViewById(R.id.about_app_build);
            final TextView appVersionTv = (TextView) view.findViewById(R.id.about_app_ver);
            final TextView smmaVersionTv = (TextView) view.findViewById(R.id.about_smma_ver);
            final TextView smmaExpirationTv = (TextView) view.findViewById(R.id.about_smma_exp);

            // configure device id
            final EditText deviceIdEt = (EditText) view.findViewById(R.id.about_device_id);
            final String deviceId = LauncherHelper.getDeviceId(context);
            deviceIdEt.setText(deviceId);
            deviceIdEt.setOnClickListener(LegalNoticeClickListener.create(this, deviceIdEt, deviceId));

            appNameTv.setText(LauncherHelper.getAppLabel(context));

            // The format uses the default locale and time zone and ends with the zone name. The
            // build time and the expiration share this format.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss z");
            appBuildTv.setText(String.format(context.getString(R.string.app_version_info),
                    sdf.format(LauncherHelper.getBuildTimestamp(context))));

            appVersionTv.setText(context.getString(R.string.about_dlg_ver, LauncherHelper.getVersionName(context)));
            smmaVersionTv.setText(context.getString(R.string.about_dlg_ver,
                    new EnrollParams(context).getSmmaVersion()));

            // An expiration of 0 means it never expires. Any other value is formatted as epoch
            // milliseconds.
            long expiration = smma.getSmmaExpiration();
            smmaExpirationTv.setText(String.format(
                    context.getString(R.string.smma_version_info),
            expiration == 0 ? context.getString(R.string.smma_expire_never) : sdf.format(expiration)));
        }

        /** Copy device id text to clipboard manager and display UI notification. */
        public static void copyDeviceId(HeaderViewHolder holder, EditText deviceIdEt, String deviceId) {
            // select the full device id text
            deviceIdEt.setSelection(0, deviceId.length());
            // copy contents to clipboard manager
            ClipboardManager clipboardManager =
                    (ClipboardManager) holder.getOuter().context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The label is only a description of the clip; the device id itself is the copied
            // text.
            ClipData clipData = ClipData.newPlainText(/* label= */ "DeviceID", deviceId);
            // The selection set above spans the whole id, because the field's text was set to this
            // same deviceId in the constructor.
            clipboardManager.setPrimaryClip(clipData);
            // notify user
            Toast.makeText(holder.getOuter().context, R.string.dev_id_copied_to_clipboard,
                    Toast.LENGTH_LONG).show();
        }

        /** Returns enclosing LegalNoticesAdapter class. */
        private LegalNoticesAdapter getOuter() {
            // This gives the static copyDeviceId access to the adapter's context.
            return LegalNoticesAdapter.this;
        }
    }


}
