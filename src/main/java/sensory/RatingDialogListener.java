/*
 * Handles the three buttons of the first rating prompt. Yes starts a RatingFeedback marked as
 * enjoying the app and opens a non-cancelable dialog handled by RateAppDialogListener. No marks
 * the opposite and opens a non-cancelable improvement dialog handled by FeedbackDialogListener,
 * with a clickable FAQ word in its message. Dismiss resets the stored rating state and logs an
 * empty feedback. The context and the shared-preferences editor are passed along so later steps
 * change the same prompt settings.
 */
package sensory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.ShowURLInWebActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

final class RatingDialogListener implements DialogInterface.OnClickListener {

  private final Context context;
  private final SharedPreferences.Editor editor;

  private RatingDialogListener(Context context, SharedPreferences.Editor editor) {
    this.context = context;
    this.editor = editor;
  }

  public static DialogInterface.OnClickListener create(Context context, SharedPreferences.Editor editor) {
    return new RatingDialogListener(context, editor);
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
      // Each branch that collects answers makes its own RatingFeedback, so answers from separate
      // prompts never share state.
      RatingFeedback state;
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                state = new RatingFeedback();
                state.setEnjoyApp(true);
                AppLockDialog feedbackDialog = new AppLockDialog(context);
                feedbackDialog.setTitle(R.string.title_rate_applock);
                feedbackDialog.setMessage(R.string.dialog_rate_app_msg);
                feedbackDialog.setCancelable(false);
                DialogInterface.OnClickListener feedbackListener = RateAppDialogListener.create(state,
                        context, editor);
                feedbackDialog.setPositiveButton(R.string.dialog_button_ok_sure, feedbackListener);
                feedbackDialog.setNegativeButton(R.string.dialog_button_no_thanks, feedbackListener);
                feedbackDialog.show();
                // The first prompt is dismissed only after the follow-up dialog has been shown.
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                state = new RatingFeedback();
                state.setEnjoyApp(false);
                AppLockDialog satisfactionDialog = new AppLockDialog(context);
                satisfactionDialog.setTitle(R.string.dialog_title_help_improve_app);
                // Captured for the link handler below, which compares each clicked link's text
                // against it.
                final String faqLabel = context.getString(R.string.dialog_styled_FAQ);
                satisfactionDialog.setCancelable(false);
                DialogInterface.OnClickListener questionListener = FeedbackDialogListener.create(state);
                // The FAQ word inside the message is styled and reacts to clicks
                String message = satisfactionDialog.getContext().getString(R.string.dialog_msg_help_improve_app);
                // The FAQ label is both the word to style and the key of its LinkSpan, so both
                // lookups must use the same string resource.
                List styledWords = Arrays.asList(
                        new String[]{satisfactionDialog.getContext().getString(R.string.dialog_styled_FAQ)});
                HashMap linkHandlers = new HashMap<>();
                linkHandlers.put(styledWords.get(0), new LinkSpan(satisfactionDialog));
                satisfactionDialog.message = ViewUtils.applySpans(message, styledWords, null,
                        linkHandlers, null);
              // A clicked link opens the support page in the web activity only when its text
              // equals the FAQ label; any clicked link dismisses the dialog.
              satisfactionDialog.listener = (styledDialog, link) -> {
                if (link.equals(faqLabel)) {
                  VVApplication.mainComponent.bus().post(
                          new ShowURLInWebActivity("http://www.vendor.example/applock-support/"));
                }
                styledDialog.dismiss();
              };
                satisfactionDialog.setPositiveButton(R.string.dialog_button_provide_feedback,
                        questionListener);
                satisfactionDialog.setNegativeButton(R.string.dialog_button_no_thanks, questionListener);
                satisfactionDialog.show();
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                // Resets DONT_SHOW_AGAIN and REMIND_ME_LATER to false, the launch count to 0 and
                // the first-launch time to now, so the prompt comes back after the regular
                // three-day delay; for example, a dismissal on day 10 prompts again from day 13.
                // The event sent carries none for all three answers.
                AppRater.resetRatingState(context);
                AppRater.sendRatingEvent(new RatingFeedback());
                dialog.dismiss();
                break;
        }


  }
}
