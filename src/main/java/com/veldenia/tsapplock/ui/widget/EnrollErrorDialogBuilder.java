package com.veldenia.tsapplock.ui.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldenia.tsapplock.R;

/**
 * {@code EnrollErrorDialogBuilder} creates dialog informing about problems with enrollment.
 */
public final class EnrollErrorDialogBuilder extends AlertDialog.Builder {

    private final EnrollErrorType errorType;

    /**
     * Creates {@code EnrollErrorDialogBuilder}.
     */
    public EnrollErrorDialogBuilder(final Context context, final EnrollErrorType errorType) {
        super(context, R.style.AppLockDialogStyle);
        this.errorType = errorType;
        setCancelable(false);
    }

    /**
     * Creates dialog with a title and content matching the error type.
     */
    @Override
    public final AlertDialog show() {
        final View titleLayout = LayoutInflater.from(getContext()).inflate(R.layout.successful_dialog_title_tv, null);
        ImageView icon = (ImageView) titleLayout.findViewById(R.id.title_icon_iv);
        TextView title = (TextView) titleLayout.findViewById(R.id.title_text);

        // Any type not matched below keeps an empty title and icon 0.
        int titleText = R.string.empty;
        int titleIcon = 0;
        // errorType must be non-null, because switching on a null enum throws
        // NullPointerException.
        switch (errorType) {
            case TIMED_OUT: {
                titleIcon = R.drawable.enroll_error_timeout_ic;
                titleText = R.string.enrollment_couldn_be_completed;
                // TIMED_OUT fills the body from a layout resource, while SILENCE_TIMEOUT uses a
                // string resource.
                setView(R.layout.enroll_error_dialog_content);
                break;
            }
            case SILENCE_TIMEOUT: {
                titleIcon = R.drawable.enroll_error_voice_ic;
                titleText = R.string.enroll_error_voice_title;
                setMessage(R.string.enroll_error_voice_content);
                break;
            }
            default: {
                break;
            }
        }

        icon.setImageResource(titleIcon);
        title.setText(titleText);

        // The custom title is set before super.show() builds the dialog.
        setCustomTitle(titleLayout);

        return super.show();

    }

    /**
     * {@code EnrollErrorType} represents different error states of the enrollment.
     */
    public enum EnrollErrorType {
        /**
         * A new value needs its own case above, or the dialog gets an empty title.
         */
        SILENCE_TIMEOUT, TIMED_OUT
    }
}
