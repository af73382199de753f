/*
 * Static view helpers built on BindingAdapters. They cover version-dependent image alpha and
 * screen width, auth level labels, tab selection, unlock-phrase text, fragment swapping, span
 * application and app-icon loading. Each helper is self-contained, and none keeps state between
 * calls.
 */
package sensory;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldenia.tsapplock.R;
import com.veldenia.vvlock.model.AuthLevel;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public final class ViewUtils extends BindingAdapters {


    public static void setImageAlphaCompat(ImageView view, int value) {
        // API 16 and up sets only the image's alpha; older versions fall back to
        // ImageView.setAlpha(int). Both take 0 to 255.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageAlpha(value);
        } else {
            view.setAlpha(value);
        }
    }

    public static int protectionLabel(AuthLevel authLevel) {
        // Returns 0 for null and for any level other than NONE, LOW and HIGH, so callers should
        // pass a normalized level such as AppEntry.effectiveAuthLevel returns.
        int label = 0;

        if (authLevel != null) {
            switch (authLevel) {
                case NONE:
                    label = R.string.protection_unlocked;
                    break;
                case LOW:
                    label = R.string.protection_convenience;
                    break;
                case HIGH:
                    label = R.string.protection_truly_secure;
                    break;
            }
        }

        return label;
    }

    public static void selectTab(TabLayout tabs, int position) {
        if (tabs != null) {
            TabLayout.Tab tab = tabs.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }

    }

    public static void setUnlockPhrase(Context context, TextView view, String phrase) {
        setText(view, formatUnlockPhrase(context, phrase));
    }

    public static String formatUnlockPhrase(Context context, String phrase) {
        // A null or empty phrase gives an empty string instead of a formatted sentence with a
        // blank slot.
        return TextUtils.isEmpty(phrase) ? "" : context.getString(R.string.unlock_phrase_format, phrase);
    }

    public static void replaceFragment(FragmentActivity fragmentHost, Fragment fragment) {
        FragmentTransaction transaction = fragmentHost.getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.container, fragment);
        // commit is asynchronous and throws IllegalStateException if called after the activity has
        // saved its state.
        transaction.commit();
    }

    public static SpannableStringBuilder applySpans(String text, List<String> spans, HashMap<String, ClickSpan> clickSpans, HashMap<String, LinkSpan> linkSpans, HashMap<String, ImageSpan> imageSpans) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        boolean doNotDoClick = clickSpans == null || clickSpans.isEmpty();
        boolean doNotDoLink = linkSpans == null || linkSpans.isEmpty();
        boolean doNotDoImage = imageSpans == null || imageSpans.isEmpty();

        for (String span : spans) {
            // Only the first occurrence of each span string is styled. Example: in "Tap here for
            // help" the span "here" covers 4 to 8.
            int start = text.indexOf(span);
            int end = start + span.length();

            // Empty strings are skipped, since indexOf would match them at 0; strings not found
            // give -1 and are skipped too.
            if (!TextUtils.isEmpty(span)) {
                if (start != -1) {
                    // One string can receive a click, a link and an image span at the same time.
                    if (!doNotDoClick && clickSpans.containsKey(span)) {
                        ClickSpan clickSpan = clickSpans.get(span);

                        // Click spans do not grow when text is inserted at their start but do grow
                        // at their end; link and image spans grow at both ends.
                        ssb.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    if (!doNotDoLink && linkSpans.containsKey(span)) {
                        LinkSpan linkSpan = linkSpans.get(span);

                        ssb.setSpan(linkSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    if (!doNotDoImage && imageSpans.containsKey(span)) {
                        ImageSpan imageSpan = imageSpans.get(span);

                        ssb.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            }
        }

        return ssb;
    }

    public static int getScreenWidth(Context context) {
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        // API 13 and up reads the size into a Point; older versions use the deprecated getWidth.
        // Both give the default display's width in pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(point);
            return point.x;
        } else {
            return display.getWidth();
        }
    }

    public static void loadAppIcon(Picasso picasso, AppEntry appEntry, ImageView view) {
        if (picasso != null && appEntry != null && view != null) {
            BindingAdapters.setVisible(view, true);
            // The view is made visible first, then the icon is requested by a URI built from the
            // package name, which the given Picasso instance must be able to resolve.
            picasso.load("app-icon:" + appEntry.packageName).into(view, null);
        }
    }
}
