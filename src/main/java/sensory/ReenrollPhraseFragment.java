/*
 * The re-enrollment counterpart of ChoosePhraseFragment. It reuses that class's argument handling
 * and the ChoosePhraseBinding layout, and builds the same kind of UnlockPhraseController, but
 * hands it a ReenrollPhraseSelectedEvent. Playback follows the same create-on-resume,
 * release-on-pause cycle. Unlike ChoosePhraseFragment, it sends no log event on start and reports
 * no wizard page.
 */
package sensory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.ReenrollPhraseSelectedEvent;
import com.veldenia.tsapplock.managers.UnlockPhraseManager;

public final class ReenrollPhraseFragment extends TabHostFragment implements BooleanProvider {
  private UnlockPhraseController phraseController;
  private ChoosePhraseBinding layout;

  public static ReenrollPhraseFragment newInstance(UnlockPhraseManager unlockPhraseManager) {
    ReenrollPhraseFragment reenrollPhraseFragment = new ReenrollPhraseFragment();
    ChoosePhraseFragment.attachManager(unlockPhraseManager, reenrollPhraseFragment);
    return reenrollPhraseFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstance) {
    this.layout = ChoosePhraseBinding.inflate(inflater, root);
    ReenrollPhraseSelectedEvent event = new ReenrollPhraseSelectedEvent();
    this.phraseController = VVApplication.mainComponent.unlockPhraseControllerFactory()
            .create(ChoosePhraseFragment.getManager(getArguments()), event);
    this.phraseController.bind(this.layout);
    return this.layout.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    this.phraseController.playback.createPlayer();
  }

  @Override
  public void onPause() {
    this.phraseController.playback.release();
    UiHelper.setFullScreen(getActivity(), false);
    super.onPause();
  }

  @Override public int getTitleRes() {
    return R.string.empty;
  }

  @Override public boolean isEnabled() {
    return phraseController.handleBackPressed();
  }
}
