package sensory;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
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

/**
 * Dialog that keeps its own title and message so it can build custom title and message views.
 * Clicks on spans in the message go to listener, along with the built dialog.
 */
public class AppLockDialog extends gi.a implements DialogInterface.OnDismissListener, LinkSpan.LinkClickListener {

    private CharSequence title;
    public SpannableStringBuilder message;
    private gi dialog;
    public ConfirmListener listener;

    private DialogInterface.OnDismissListener dismissListener;

    public AppLockDialog(Context context) {
        super(context, R.style.AppLockDialogStyle);
        // Goes straight to the superclass, so the superclass holds this instance. Caller listeners
        // are kept by the override below and relayed from onDismiss.
        super.a(this);
    }

    public AppLockDialog(Context context, byte unused) {
        super(context, R.style.AppLockDialogStyle);
        super.a(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        // After dismissal, onLinkClick does nothing until b() builds a new dialog.
        this.dialog = null;
    }

    @Override
    public final gi.a a(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    @Override
    public final gi.a a(CharSequence title) {
        // Stored so b() can put it on the custom title view.
        this.title = title;
        return super.a(title);
    }

    @Override
    public final gi.a a(int titleId) {
        // Resolved to text here because b() sets the title through a TextView.
        this.title = a.a.getString(titleId);
        return super.a(titleId);
    }

    @Override
    public final gi b() {
        Typeface pixel = CommonUtils.getTypeface("Roboto_Regular.ttf", a.a);
        TextView titleView = (TextView) LayoutInflater.from(a.a).inflate(R.layout.custom_dialog_title_tv, null);
        // A null or empty title leaves the inflated title view unused.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            a(titleView);
        }

        View messageView = null;
        if ((messageView = createMessageView()) != null) {
            b(messageView);
        }

        dialog = super.b();

        if (hasNoMessage()) {
            TextView messageTV = ((TextView) dialog.findViewById(android.R.id.message));
            messageTV.setTypeface(pixel);
        }

        dialog.a.t.setTextColor(ce.b(a.a, R.color.secondary_text_color_dark));
        return dialog;
    }

    public View createMessageView() {
        View messageView = null;

        // With no message this returns null, and b() skips setting a message view.
        if (!hasNoMessage()) {
            // textview is used to make the html link in the message clickable
            TextView messageTv = (TextView) LayoutInflater.from(a.a).inflate(R.layout.custom_dialog_msg_tv, null);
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
     * The first phrase gets the icon span and the second a ClickSpan in bold Roboto. Both phrases
     * are also the list of strings searched in msg.
     */
    public final SpannableStringBuilder buildAdminMessage(boolean additionalText) {
        String msg = a.a.getString(R.string.settings_dev_admin_switch_dialog_msg);

        if (additionalText) {
            msg += a.a.getString(R.string.settings_dev_admin_switch_dialog_big_additional);
        }

        List<String> foundByIcon = Arrays.asList(
                a.a.getString(R.string.settings_dev_admin_switch_dialog_ico_switch_styled),
                a.a.getString(R.string.settings_dev_admin_switch_dialog_must_be_turned)
        );

        HashMap<String, Object> images = new HashMap<>();
        images.put(foundByIcon.get(0), new ImageSpan(a.a, R.drawable.disable_ic_dialog));

        HashMap<String, Object> links = new HashMap<>();
        links.put(foundByIcon.get(1),new ClickSpan(CommonUtils.getTypeface("Roboto_Bold.ttf", a.a)));

        return ViewUtils.applySpans(msg, foundByIcon, links, null, images);
    }

    @Override
    public final void onLinkClick(String text) {
        // Needs both a listener and a built, undismissed dialog, otherwise the click is ignored.
        if (listener != null && dialog != null) {
            listener.onConfirm(dialog, text);
        }
    }

    public interface ConfirmListener {
        void onConfirm(DialogInterface dialog, String text);
    }
}
