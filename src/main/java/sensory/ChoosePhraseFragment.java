/*
 * A wizard page for picking the unlock phrase. The UnlockPhraseManager travels through the
 * fragment arguments, and onCreateView builds an UnlockPhraseController around it and binds it to
 * the inflated layout. The controller's playback is created on each resume and released on each
 * pause, and every start sends one CHOOSE_PHRASE log event. onStart, onResume, onPause and
 * isEnabled all read phraseController, so they rely on onCreateView having run first.
 */
package sensory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.ChangeWizardFragmentEvent;
import com.veldenia.tsapplock.managers.UnlockPhraseManager;
import com.veldenia.tsapplock.model.WizardFragmentModel;
import com.veldenia.tsapplock.ui.fragments.WizardFragment;
import com.veldenia.vvlock.logging.VVEventType;

public final class ChoosePhraseFragment extends WizardFragment {
  private UnlockPhraseController phraseController;
  private ChoosePhraseBinding layout;

  public static ChoosePhraseFragment newInstance(UnlockPhraseManager unlockPhraseManager) {
    ChoosePhraseFragment choosePhraseFragment = new ChoosePhraseFragment();
    attachManager(unlockPhraseManager, choosePhraseFragment);
    return choosePhraseFragment;
  }

  /**
   * Replaces the fragment's arguments with a fresh Bundle holding only the manager under
   * ARG_PHRASE_MANAGER. It accepts any TabHostFragment, and ReenrollPhraseFragment calls it too.
   */
  public static void attachManager(UnlockPhraseManager unlockPhraseManager, TabHostFragment fragment) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("ARG_PHRASE_MANAGER", unlockPhraseManager);
    fragment.setArguments(bundle);
  }

  /**
   * Requires a Bundle written by attachManager; a missing key yields null from getSerializable,
   * and a null Bundle throws NullPointerException.
   */
  public static UnlockPhraseManager getManager(Bundle bundle) {
    return (UnlockPhraseManager) bundle.getSerializable("ARG_PHRASE_MANAGER");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstance) {
    this.layout = ChoosePhraseBinding.inflate(inflater, root);
    // The controller is given a ChangeWizardFragmentEvent naming GET_READY; ReenrollPhraseFragment
    // builds the same controller with a ReenrollPhraseSelectedEvent instead.
    ChangeWizardFragmentEvent event = new ChangeWizardFragmentEvent(WizardFragmentModel.WizardPage.GET_READY);
    this.phraseController = VVApplication.mainComponent.unlockPhraseControllerFactory()
            .create(getManager(getArguments()), event);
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

  @Override
  public void onStart() {
    super.onStart();
    UnlockPhraseController unlockPhraseController = this.phraseController;
    LogEvent chooseEventFor = new LogEvent(VVEventType.CHOOSE_PHRASE);
    chooseEventFor.put("unlockPhrase", unlockPhraseController.phraseManager.getUnlockPhrase());
    chooseEventFor.put("createUnlockPhrase", unlockPhraseController.phraseManager.isCustomUnlockPhrase());
    VVApplication.mainComponent.eventLogger().send(chooseEventFor);
  }

  @Override public WizardFragmentModel.WizardPage getWizardPage() {
    return WizardFragmentModel.WizardPage.CHOOSE_PHRASE;
  }

  @Override public int getTitleRes() {
    return R.string.empty;
  }

  @Override public boolean isEnabled() {
    return phraseController.handleBackPressed();
  }
}
