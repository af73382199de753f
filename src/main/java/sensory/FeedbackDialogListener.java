/*
 * Handles the buttons of the dialog that asks whether the user will help improve the app. Each
 * answer is recorded in the shared RatingFeedback and sent as a rating event, and then the dialog
 * is dismissed. A positive answer also posts ShowFeedbackEmailEvent on the bus.
 */
package sensory;

import android.content.DialogInterface;

import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.ShowFeedbackEmailEvent;

final class FeedbackDialogListener implements DialogInterface.OnClickListener {
  private final RatingFeedback ratingState;

  private FeedbackDialogListener(RatingFeedback ratingState) {
    this.ratingState = ratingState;
  }

  public static DialogInterface.OnClickListener create(RatingFeedback ratingState) {
    return new FeedbackDialogListener(ratingState);
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Buttons other than negative and positive are ignored here.
    switch (which) {
      case DialogInterface.BUTTON_NEGATIVE:
        ratingState.setImproveApp(false);
        AppRater.sendRatingEvent(ratingState);
        dialog.dismiss();
        break;
      case DialogInterface.BUTTON_POSITIVE:
        ratingState.setImproveApp(true);
        AppRater.sendRatingEvent(ratingState);
        VVApplication.mainComponent.bus().post(new ShowFeedbackEmailEvent());
        dialog.dismiss();
        break;
    }
  }
}
