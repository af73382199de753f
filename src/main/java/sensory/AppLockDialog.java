/*
 * Builds the app's styled alert dialogs, showing the title and message through inflated TextViews
 * so the message can carry clickable spans. show() puts the custom title and message views in
 * place, shows the dialog and keeps a reference to it. onLinkClick, the LinkSpan.LinkClickListener
 * callback, passes the clicked text and that live dialog to the ConfirmListener. The builder
 * registers itself as the dismiss listener, calls any caller-supplied listener from onDismiss and
 * drops its dialog reference there. buildAdminMessage makes a message with an inline icon and a
 * ClickSpan phrase.
 */
package sensory;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.veldenia.tsapplock.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AppLockDialog extends AlertDialog.Builder implements DialogInterface.OnDismissListener, LinkSpan.LinkClickListener {

    private CharSequence title;
    /**
     * When null, show() adds no custom message view and restyles the standard android.R.id.message
     * view instead.
     */
    public SpannableStringBuilder message;
    /**
     * Non-null only between show() and dismissal; onLinkClick forwards clicks only while it is
     * set.
     */
    private AlertDialog dialog;
    public ConfirmListener listener;

    /**
     * The caller's dismiss listener is held here because the builder itself is the listener
     * registered with the dialog.
     */
    private DialogInterface.OnDismissListener dismissListener;

    public AppLockDialog(Context context) {
        super(context, R.style.AppLockDialogStyle);
        // This goes to super directly because the overridden setOnDismissListener only stores a
        // delegate, so calling it here would never register this builder.
        super.setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        // After dismissal, onLinkClick does nothing until show() builds a new dialog.
        this.dialog = null;
    }

    @Override
    public final AlertDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // super is not called, so this builder stays the registered listener and calls this one
        // from onDismiss; a later call replaces the earlier listener.
        this.dismissListener = listener;
        return this;
    }

    @Override
    public final AlertDialog.Builder setTitle(CharSequence title) {
        // Stored so show() can put it on the custom title view.
        this.title = title;
        return super.setTitle(title);
    }

    @Override
    public final AlertDialog.Builder setTitle(int titleId) {
        // Resolved to text here because show() sets the title through a TextView.
        this.title = getContext().getString(titleId);
        return super.setTitle(titleId);
    }

    @Override
    public final AlertDialog show() {
        // The typeface is loaded up front but only used when there is no custom message.
        Typeface pixel = CommonUtils.getTypeface("Roboto_Regular.ttf", getContext());
        TextView titleView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_title_tv, null);
        // A null or empty title adds no custom title view, so the dialog keeps whatever title
        // super was given.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            setCustomTitle(titleView);
        }

        View messageView = null;
        if ((messageView = createMessageView()) != null) {
            setView(messageView);
        }

        // super.show() creates and shows the dialog; the findViewById and getButton calls below
        // need that dialog to exist.
        dialog = super.show();

        // Reached only when message is null, so the builder's standard message view gets the
        // regular Roboto typeface.
        if (hasNoMessage()) {
            TextView messageTV = ((TextView) dialog.findViewById(android.R.id.message));
            messageTV.setTypeface(pixel);
        }

        // The neutral button's text color is set on every dialog shown through this builder.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_text_color_dark));
        return dialog;
    }

    public View createMessageView() {
        View messageView = null;

        // With no message this returns null, and show() skips setting a message view.
        if (!hasNoMessage()) {
            // textview is used to make the html link in the message clickable
            TextView messageTv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_msg_tv, null);
            // LinkMovementMethod routes taps to ClickableSpans such as LinkSpan; without it the
            // spans are drawn but never receive clicks.
            messageTv.setMovementMethod( LinkMovementMethod.getInstance() );
            messageTv.setText(message);

            messageView = messageTv;
        }
        return messageView;
    }

    private boolean hasNoMessage() {
        return message == null;
    }

    /**
     * The base admin text, plus an extra paragraph when additionalText is true, goes to
     * ViewUtils.applySpans together with the two phrases and the spans keyed by phrase text.
     */
    public final SpannableStringBuilder buildAdminMessage(boolean additionalText) {
        String msg = getContext().getString(R.string.settings_dev_admin_switch_dialog_msg);

        if (additionalText) {
            msg += getContext().getString(R.string.settings_dev_admin_switch_dialog_big_additional);
        }

        // Phrases to look for in msg: index 0 is keyed to the icon span and index 1 to the click
        // span in the maps below.
        List<String> foundByIcon = Arrays.asList(
                getContext().getString(R.string.settings_dev_admin_switch_dialog_ico_switch_styled),
                getContext().getString(R.string.settings_dev_admin_switch_dialog_must_be_turned)
        );

        HashMap<String, ImageSpan> images = new HashMap<>();
        images.put(foundByIcon.get(0), new ImageSpan(getContext(), R.drawable.disable_ic_dialog));

        HashMap<String, ClickSpan> links = new HashMap<>();
        // The click span is built with the bold Roboto typeface.
        links.put(foundByIcon.get(1),new ClickSpan(CommonUtils.getTypeface("Roboto_Bold.ttf", getContext())));

        return ViewUtils.applySpans(msg, foundByIcon, links, null, images);
    }

    @Override
    public final void onLinkClick(String text) {
        // A click that arrives with no listener, or after the dialog was dismissed, is dropped.
        if (listener != null && dialog != null) {
            listener.onConfirm(dialog, text);
        }
    }

    /**
     * Receives the shown dialog and the text covered by the clicked span.
     */
    public interface ConfirmListener {
        void onConfirm(DialogInterface dialog, String text);
    }
}
