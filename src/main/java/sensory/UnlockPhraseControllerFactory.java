package sensory;

import com.veldenia.tsapplock.managers.UnlockPhraseManager;
import com.squareup.otto.Bus;

/**
 * Holds the shared playback and navigator. Each create call builds a new controller for the given
 * phrase manager and event.
 */
public final class UnlockPhraseControllerFactory {
	private final MediaPlayback navigation;

	private final Bus phraseTools;
	public UnlockPhraseControllerFactory(
			MediaPlayback navigation,
			Bus phraseTools) {
		this.navigation = navigation;
		this.phraseTools = phraseTools;
	}

	public final <EVENT> UnlockPhraseController<EVENT> create(
			UnlockPhraseManager phraseManager, EVENT event) {
		return new UnlockPhraseController<>(
				navigation, phraseTools, phraseManager, event);
	}
}
