package sensory;

import com.veldenia.tsapplock.managers.UnlockPhraseManager;
import com.squareup.otto.Bus;

/**
 * Holds the shared playback and bus. Each create call builds a new controller for the given
 * phrase manager and event.
 */
public final class UnlockPhraseControllerFactory {
	private final MediaPlayback playback;

	private final Bus bus;
	public UnlockPhraseControllerFactory(
			MediaPlayback playback,
			Bus bus) {
		this.playback = playback;
		this.bus = bus;
	}

	public final <EVENT> UnlockPhraseController<EVENT> create(
			UnlockPhraseManager phraseManager, EVENT event) {
		return new UnlockPhraseController<>(
				playback, bus, phraseManager, event);
	}
}
