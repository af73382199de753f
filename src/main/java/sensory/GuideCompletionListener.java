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
		// When the guide video ends, this shows replay, marks the guide completed, stops playback
		// and moves to the final step.
		model.views.startButton.setImageResource(R.drawable.ic_replay);
		model.videoStartPending = true;
		model.flowManager.enrollGuideStatus = WizardFlowManager.ViewEnrollGuideStatus.COMPLETED;
		// stopPlayback releases the player, so the video must be set up again before it can
		// replay.
		model.views.videoView.stopPlayback();
		model.showStep(GetReadyFragmentModel.GuideStep.FINAL);
	}
}
