/*
 * A clickable span, drawn without an underline, that reports the exact text it covers to a
 * LinkClickListener when tapped.
 */
package sensory;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public final class LinkSpan extends ClickableSpan {

    private final LinkClickListener listener;

    public LinkSpan(LinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View widget) {
        if (listener != null) {
            if (widget instanceof TextView) {
                CharSequence textContext = ((TextView) widget).getText();

                if (textContext instanceof Spanned) {
                    Spanned spanText = (Spanned) textContext;
                    // The span looks up its own range in the TextView's current text, so a span
                    // over "Settings" reports "Settings".
                    int start = spanText.getSpanStart(this);
                    int end = spanText.getSpanEnd(this);
                    listener.onLinkClick(spanText.subSequence(start, end).toString());
                }
            }
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // super applies the link color and an underline, and the underline is then turned off,
        // leaving only the color.
        ds.setUnderlineText(false);
    }

    public interface LinkClickListener {
        void onLinkClick(String text);
    }

}
