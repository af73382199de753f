/*
 * Hosts one recognition fragment and turns the session's end into the activity's result. On
 * creation it locks orientation on newer API levels, inflates the layout, and places the fragment
 * that the subclass builds from the intent's parameters into the container. The fragment is tagged
 * so it can be found later. When the session reports finished, the fragment's result intent
 * becomes the activity result, and the activity closes.
 */
package com.veldenia.smma.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.SmmaParams;
import com.veldenia.smma.fragment.RecognizerFragment;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.vvutils.R;

public abstract class RecognizerActivity<T extends MultiRecognizer, P extends SmmaParams<T>> extends Activity implements RecognitionSession.RecognitionSessionListener<T> {
    protected final static String RECOGNIZER_FRAGMENT_TAG = "recognizer_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // SCREEN_ORIENTATION_LOCKED exists only from API 18 on, so older devices keep their default
      // orientation.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
      }

      setContentView(getLayoutId());
      loadFragment(R.id.recognizer_fragment);
    }

    @Override
    public void onPause() {
      super.onPause();
      // Zero for both animations suppresses the transition when the activity leaves the screen.
      overridePendingTransition(0, 0);
    }

    int getLayoutId()
    {
      return R.layout.activity_recognizer;
    }

    protected void loadFragment(int containerId) {
      getFragmentManager().beginTransaction().replace(containerId, makeRecognizerFragment(getSmmaParams()), RECOGNIZER_FRAGMENT_TAG).commit();
    }

    protected P getSmmaParams() {
      // Null if the intent was started without the parameters extra.
      return getIntent().getParcelableExtra(SmmaParams.FIELD_NAME);
    }

    protected abstract RecognizerFragment<T, P> makeRecognizerFragment(P params);

    public RecognizerFragment<T, P> getRecognizerFragment() {
      // Returns null until the transaction committed in loadFragment has run, because commit is
      // asynchronous.
      return (RecognizerFragment<T, P>) getFragmentManager().findFragmentByTag(RECOGNIZER_FRAGMENT_TAG);
    }

    @Override
    public void onRecognitionSessionFinished(RecognitionSession.ExitReason exitReason, T recognizer) {
      // Every exit other than Completed, including Error and NoEnrollments, maps to
      // RESULT_CANCELED.
      setResult(exitReason == RecognitionSession.ExitReason.Completed ? RESULT_OK : RESULT_CANCELED,
                getRecognizerFragment().makeResultIntent(exitReason, recognizer));
      finish();
    }

    @Override
    public void onRecognitionSessionPaused() {

    }

    @Override
    public void onRecognitionSessionRunning(T recognizer) {

    }
}
