package sensory;

import android.media.MediaPlayer;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.managers.WizardFlowManager;
import com.veldenia.tsapplock.model.GetReadyFragmentModel;

public final class GuideCompletionListener implements MediaPlayer.OnCompletionListener {

	private final GetReadyFragmentModel model;

	private GuideCompletionListener(GetReadyFragmentModel model) {
		this.model = model;
	}

	public static MediaPlayer.OnCompletionListener create(
			GetReadyFragmentModel model) {
		return new GuideCompletionListener(model);
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		GetReadyFragmentModel model = this.model;
		// When the guide video ends, this shows replay, stops playback, moves to the final step
		// and marks the guide completed (after showStep, which marks it STARTED).
		model.views.startButton.setImageResource(R.drawable.ic_replay);
		model.videoStartPending = true;
		// stopPlayback releases the player, so the video must be set up again before it can
		// replay.
		model.views.videoView.stopPlayback();
		model.showStep(GetReadyFragmentModel.GuideStep.FINAL);
		model.flowManager.enrollGuideStatus = WizardFlowManager.ViewEnrollGuideStatus.COMPLETED;
	}
}
