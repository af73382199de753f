/*
 * The get-ready wizard page plays a guide video. onCreateView inflates the binding, injects the
 * GetReadyFragmentModel, links model and binding both ways, then picks a video by screen size and
 * wires its listeners. The model does the stopping and step switching; the fragment calls
 * stopVideo on pause and through isEnabled. model is package-private so GetReadyFragmentInjector,
 * in the same package, can assign it.
 */
package sensory;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.model.GetReadyFragmentModel;
import com.veldenia.tsapplock.model.WizardFragmentModel;
import com.veldenia.tsapplock.ui.fragments.WizardFragment;

public final class GetReadyFragment extends WizardFragment {
  GetReadyFragmentModel model;
  private GetReadyFragmentBinding layout;

  public static GetReadyFragment newInstance() {
    return new GetReadyFragment();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstance) {
    super.onViewCreated(view, savedInstance);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstance) {
    this.layout = GetReadyFragmentBinding.inflate(inflater, root);
    // Injection has to come before the next lines, which read this.model; until it runs the field
    // is still null.
    VVApplication.mainComponent.inject(this);
    GetReadyFragmentModel getReadyFragmentModel = this.model;
    GetReadyFragmentBinding getReadyFragmentBinding = this.layout;
    getReadyFragmentBinding.setModel(getReadyFragmentModel);
    getReadyFragmentModel.views = getReadyFragmentBinding;
    Uri uri;
    VVApplication.instance.getResources().getDisplayMetrics();
    WindowManager windowManager = (WindowManager)
            VVApplication.instance.getSystemService(Context.WINDOW_SERVICE);
    // Small screens get the low resolution guide video
    int videoRes;
    if (windowManager != null) {
      Display defaultDisplay = windowManager.getDefaultDisplay();
      Point point = new Point();
      defaultDisplay.getSize(point);
      int width = point.x;
      int height = point.y;
      // Either dimension alone can pick the small video: 480x800 has width 480 and selects
      // enroll_480_720, 1080x720 selects it through its height, while 720x1280 gets
      // enroll_720_1080.
      if (width <= 480 || height <= 720) {
        videoRes = R.raw.enroll_480_720;
      } else {
        videoRes = R.raw.enroll_720_1080;
      }
    } else {
      // With no WindowManager the size check is skipped and the larger video is used.
      videoRes = R.raw.enroll_720_1080;
    }
    uri = LauncherHelper.getResourceUri(videoRes, getReadyFragmentModel.views.getRoot().getContext());
    getReadyFragmentModel.views.videoView.setVideoURI(uri);
    getReadyFragmentModel.views.videoView.setOnErrorListener(MovieErrorListener.getInstance());
    // The completion listener is built around the model, not the fragment, while the error
    // listener is a shared instance.
    getReadyFragmentModel.views.videoView.setOnCompletionListener(GuideCompletionListener.create(getReadyFragmentModel));
    getReadyFragmentModel.views.videoView.requestFocus();
    return this.layout.getRoot();
  }

  @Override public WizardFragmentModel.WizardPage getWizardPage() {
    return WizardFragmentModel.WizardPage.GET_READY;
  }

  @Override public int getTitleRes() {
    return R.string.empty;
  }

  @Override
  public void onResume() {
    UiHelper.setFullScreen(getActivity(), false);
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    this.model.stopVideo();
  }

  /**
   * Returns false while the video or its final screen is showing, after stopping playback and
   * going back to the START step; only when neither is visible does it return true.
   */
  @Override public boolean isEnabled() {
    GetReadyFragmentModel model = this.model;
    boolean enabled = false;
    if (model.views.videoView.getVisibility() == View.VISIBLE || model.views.videoFinalScreen.getVisibility() == View.VISIBLE) {
      model.stopVideo();
      model.showStep(GetReadyFragmentModel.GuideStep.START);
    } else {
      enabled = true;
    }
    return enabled;
  }
}
