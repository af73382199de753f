/*
 * Handles the dialog that asks a user who enjoys the app to rate it. The answer is recorded in the
 * shared RatingFeedback and the rating event is sent before any action. Declining turns off future
 * prompts through the editor passed in; accepting calls AppRater.rateApp with the reason
 * rating_request. Both choices dismiss the dialog.
 */
package sensory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class RateAppDialogListener implements DialogInterface.OnClickListener {

  private final RatingFeedback ratingState;
  private final Context context;
  private final SharedPreferences.Editor editor;

  private RateAppDialogListener(RatingFeedback ratingState, Context context, SharedPreferences.Editor editor) {
    this.ratingState = ratingState;
    this.context = context;
    this.editor = editor;
  }

  public static DialogInterface.OnClickListener create(RatingFeedback ratingState, Context context, SharedPreferences.Editor editor) {
    return new RateAppDialogListener(ratingState, context, editor);
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Buttons other than negative and positive fall through with no action.
    switch (which) {
      case DialogInterface.BUTTON_NEGATIVE:
        ratingState.setRateApp(false);
        AppRater.sendRatingEvent(ratingState);
        AppRater.disableRatingPrompt(editor);
        dialog.dismiss();
        break;
      case DialogInterface.BUTTON_POSITIVE:
        ratingState.setRateApp(true);
        AppRater.sendRatingEvent(ratingState);
        AppRater.rateApp(context, "rating_request");
        dialog.dismiss();
        break;
    }
  }
}
