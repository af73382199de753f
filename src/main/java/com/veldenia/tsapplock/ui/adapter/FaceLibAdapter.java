package com.veldenia.tsapplock.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.veldenia.smma.EnrollParams;
import com.veldenia.smma.User;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.ShowInitialEnrollDialogEvent;
import com.veldenia.vvlock.logging.VVEventType;
import com.veldenia.vvlock.model.MediaType;
import com.veldenia.vvlock.model.UserMedia;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import sensory.AppLockDialog;
import sensory.DismissOnCancelListener;
import sensory.EventLogger;
import sensory.FaceLibCloseListener;
import sensory.FaceLibDeleteClickListener;
import sensory.LogEvent;
import sensory.SessionLogUtils;
import sensory.UserMediaStore;
import sensory.ViewUtils;

/**
 * Adapter for the face library top-level Recycler View. Provides a binding from the
 * UserMedia photo list to FaceLibViewHolders which extend the standard RecyclerView.ViewHolder.
 * The first item is shown as a big tile, the rest as normal tiles.
 */
public final class FaceLibAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final class Callback {
    }

    final Context context;
    private final int thumbSize;
    private int marginOutside;
    private int marginHalf;

    public UserMediaStore mediaSource;
    public EventLogger eventLogger;

    ArrayList<UserMedia> mediaList = new ArrayList<>();
    private final Callback callback;
    /**
     * The format is short date and time in the default locale, taken once when the adapter is
     * created.
     */
    private DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance(
            DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault());

    /**
     * Standard RecyclerView.ViewHolder extension for an image tile with its date label.
     */
    public class FaceLibViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.face_lib_image) ImageView faceImg;
        @Bind(R.id.face_lib_date_tv) TextView imageDateTv;

        FaceLibViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.face_lib_remove)
        void onRemoveClick() {
            // Deletion happens only after confirmation. The confirm button runs
            // FaceLibDeleteClickListener; cancel and back only close the dialog.
            final AppLockDialog dialog = new AppLockDialog(context);
            AlertDialog.Builder builder = dialog.setMessage(context.getString(R.string.dialog_confirm_deletion_msg));
            String confirmText = context.getString(R.string.dialog_confirm_deletion_confirm_btn);
            DialogInterface.OnClickListener confirmListener = FaceLibDeleteClickListener.create(this);
            builder.setPositiveButton(confirmText, confirmListener);
            builder.setNegativeButton(R.string.btn_cancel, FaceLibCloseListener.getInstance())
                    .setCancelable(true)
                    .setOnCancelListener(DismissOnCancelListener.getInstance());
            dialog.show();
        }

        @OnClick(R.id.face_lib_help)
        public void onHelpIconClick() {
            VVApplication.mainComponent.bus().post(new ShowInitialEnrollDialogEvent());
        }

        /**
         * The record is deleted from the SDK recognizer and the Face Library Recycler View,
         * then the deletion is logged.
         */
        public static void deleteMedia(FaceLibViewHolder holder, DialogInterface dialog) {
            // Position of this holder in the list.
            final int adapterPosition = holder.getAdapterPosition();
            // The record is read before the list changes, so its file name is still there for the
            // log entry.
            UserMedia capture = holder.outer().getMedia(adapterPosition);

            try {
                // The recognizer delete runs first. If it throws, the list removal and the logging
                // are skipped, so the list changes only after the file is deleted.
                new EnrollParams(holder.outer().context)
                        .makeRecognizer().deleteEnrollmentFile(2, new User("default"), capture.name);

                // The entry leaves mediaList before notifyItemRemoved with the same position, so the
                // list already has the new size.
                holder.outer().mediaList.remove(adapterPosition);
                holder.outer().notifyItemRemoved(adapterPosition);
                // The later tiles move up one place, so they are bound again: the new first item
                // becomes the big tile and each keeps the margins of its new place.
                holder.outer().notifyItemRangeChanged(adapterPosition, holder.outer().mediaList.size() - adapterPosition);
                LogEvent event = new LogEvent(VVEventType.DELETE_IMAGE);
                // Only the file name part of capture.name goes into the log.
                event.put("imageDateTime", new File(capture.name).getName());
                // One timestamp is shared by the log event and the enrollment copy, which ties the
                // two together.
                String sessionString = SessionLogUtils.timestamp();
                event.put("session", sessionString);
                holder.outer().eventLogger.sendAndFlush(event);
                SessionLogUtils.copyEnrollmentsToQueue(holder.outer().context, sessionString);
            } catch (RuntimeException e) {
                // Attempted to remove the last enrollment image.
                ViewUtils.showMessage(R.string.remove_last_images_msg);
            }
            // The dialog closes whether or not the deletion succeeded.
            dialog.dismiss();
        }

        public static void dismissDialog(DialogInterface dialog) {
            dialog.dismiss();
        }

        private FaceLibAdapter outer() {
            return FaceLibAdapter.this;
        }
    }

    public FaceLibAdapter(Context context, Callback callback) {
        this.context = context;
        VVApplication.mainComponent.inject(this);
        this.callback = callback;
        // Thumbnails are squares half the screen width wide; a 1080 px screen gives 540 px.
        thumbSize = ViewUtils.getScreenWidth(context) / 2;
        this.marginOutside = context.getResources()
                .getDimensionPixelSize(R.dimen.face_lib_item_normal_margin_outside);
        this.marginHalf = context.getResources()
                .getDimensionPixelSize(R.dimen.face_lib_item_big_margin_half);

        // fetch and sort the image list
        this.mediaList.addAll(mediaSource.listMedia(MediaType.PHOTOS));
        // Order follows UserMedia.TimestampComparator; the item it sorts first becomes the big
        // tile at position 0.
        Collections.sort(this.mediaList, new UserMedia.TimestampComparator());
    }

    public final UserMedia getMedia(int pos) {
        return (pos >= 0 && pos < this.mediaList.size()) ? this.mediaList.get(pos) : null;
    }

    @Override
    public final int getItemViewType(int position) {
        // The first item is the big tile, all others are normal tiles.
        switch (position) {
            case 0:
                return BIG;
            default:
                return NORMAL;
        }
    }

    /**
     * These values must match between getItemViewType and onCreateViewHolder.
     */
    private static final int BIG = 0;
    private static final int NORMAL = 1;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns BIG or NORMAL, so one branch always inflates a view.
        View itemView = null;
        switch (viewType) {
            case BIG:
                itemView = LayoutInflater.from(context).inflate(
                        R.layout.face_lib_list_item_big, parent, false);
                break;
            case NORMAL:
                itemView = LayoutInflater.from(context).inflate(
                        R.layout.face_lib_list_item, parent, false);
                break;
        }
        return new FaceLibViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        FaceLibViewHolder faceLibHolder = (FaceLibViewHolder) holder;
        // The type is worked out the same way as in getItemViewType: position 0 is BIG, all others
        // are NORMAL.
        int viewType = BIG;
        if (pos != 0) {
            viewType = NORMAL;
        }
        UserMedia capture = this.getMedia(pos);
        // A position outside the list binds nothing and leaves the holder's earlier image and text
        // in place.
        if (capture == null)
            return;
        // Load the image as a square thumbnail of half the screen width, keyed by its timestamp.
        File file = new File(capture.name);
        Glide.with(context).load(file)
                .signature(new StringSignature(Long.toString(capture.timestamp)))
                .override(thumbSize, thumbSize)
                .centerCrop()
                .into(faceLibHolder.faceImg);
        switch (viewType) {
            case BIG:
                // The big tile gets an elevation of marginHalf pixels and a "captured" date label.
                ViewCompat.setElevation(faceLibHolder.itemView, marginHalf);
                faceLibHolder.imageDateTv.setText(
                        context.getString(R.string.face_lib_captured, this.dateFormat.format(capture.timestamp)));
                break;
            case NORMAL:
                // This cast needs the RecyclerView to use GridLayoutManager.
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) faceLibHolder.itemView.getLayoutParams();
                // Odd positions put the wider outer margin on the left and even positions put it
                // on the right; for example, position 1 uses left = marginOutside and position 2
                // uses right = marginOutside.
                if (pos % 2 == 1) {
                    lp.setMargins(marginOutside, marginHalf, marginHalf, marginHalf);
                }
                else {
                    lp.setMargins(marginHalf, marginHalf, marginOutside, marginHalf);
                }
                // Setting the params again makes the changed margins take effect.
                faceLibHolder.itemView.setLayoutParams(lp);
                faceLibHolder.imageDateTv.setText(capture.toString());
                break;
        }
    }

    @Override
    public final int getItemCount() {
        return this.mediaList.size();
    }
}
