/*
 * Dialog button listener that calls AVFeedbackVVlock.notifyDismissed on the captured feedback view
 * for every button.
 */
package sensory;

import android.content.DialogInterface;

import com.veldenia.vvlock.ui.widget.AVFeedbackVVlock;

public final class FeedbackClickListener implements DialogInterface.OnClickListener {
    private final AVFeedbackVVlock feedbackView;

    private FeedbackClickListener(AVFeedbackVVlock view){
        feedbackView = view;
    }

    public static DialogInterface.OnClickListener create(AVFeedbackVVlock view) {
        return new FeedbackClickListener(view);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        // The button id is ignored, so every button has the same effect.
        AVFeedbackVVlock.notifyDismissed(feedbackView);
    }
}
