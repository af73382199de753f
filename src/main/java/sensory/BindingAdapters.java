package sensory;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.veldenia.tsapplock.VVApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Small static view helpers shared by the bindings and the screens. ViewUtils extends it.
 */
public class BindingAdapters {
    private static final Logger log = LoggerFactory.getLogger(BindingAdapters.class);

    /**
     * Shown means VISIBLE, hidden means GONE. A view that is gone (null) is left alone.
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /**
     * A null text is shown as empty.
     */
    public static void setText(TextView view, String text) {
        view.setText(text == null ? "" : text);
    }

    public static int dpToPx(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Shows a short toast through the application context, so no screen needs to be at hand.
     */
    public static void showMessage(int resId) {
        Toast.makeText(VVApplication.appContext, resId, Toast.LENGTH_SHORT).show();
    }

    public static void log(String message) {
        log.debug(message);
    }
}
