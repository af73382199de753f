/*
 * Parses a string as HTML into styled text and sets it on the given TextView.
 */
package sensory;

import android.text.Html;
import android.widget.TextView;

public final class HtmlTextHelper {

    public static void setHtmlText(TextView textView, String text) {
        textView.setText(Html.fromHtml(text));
    }
}
