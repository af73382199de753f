/*
 * Listener for the choose-phrase screen's floating button, set in UnlockPhraseController.bind;
 * each click runs the controller's onSubmit.
 */
package sensory;

import android.view.View;

final class UnlockPhraseClickListener implements View.OnClickListener {
	private final UnlockPhraseController controller;
	private UnlockPhraseClickListener(UnlockPhraseController controller) {
		this.controller = controller;
	}
	public static View.OnClickListener create(UnlockPhraseController controller) {
		return new UnlockPhraseClickListener(controller);
	}
	@Override
	public final void onClick(View v) {
		controller.onSubmit();
	}
}
