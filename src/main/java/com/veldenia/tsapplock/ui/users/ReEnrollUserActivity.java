/*
 * Runs voice re-enrollment in two steps: a ReenrollPhraseFragment first, then an EnrollFragment.
 * The steps are linked by Otto events on eventBus. ReenrollPhraseSelectedEvent swaps in the enroll
 * fragment. ReenrollCompletedEvent commits the phrase, returns RESULT_OK and finishes. The
 * activity and reenrollManager are subscribed only between onResume and onPause, and every stop
 * calls reenrollManager.restoreAndReset().
 */
package com.veldenia.tsapplock.ui.users;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.ReenrollCompletedEvent;
import com.veldenia.tsapplock.events.ReenrollPhraseSelectedEvent;
import com.veldenia.tsapplock.managers.WizardFlowManager;
import com.veldenia.tsapplock.ui.enroll.EnrollFragment;

import sensory.EnrollmentManager;
import sensory.ReenrollPhraseFragment;
import sensory.StartActivityBase;
import sensory.UiHelper;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

/**
 * {@code ReEnrollUserActivity} is responsible for re enrolling Voice biometric
 */
public class ReEnrollUserActivity extends StartActivityBase {


    public EnrollmentManager reenrollManager;
    public Bus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VVApplication.mainComponent.inject(this);
        overridePendingTransition(0, 0);


        setContentView(R.layout.fragment_activity_container);

        // When loadUser() returns true, the activity closes at once without showing any fragment.
        // Otherwise the flow starts at phrase selection.
        if (reenrollManager.loadUser()) {
            finish();
        } else {
            Fragment newFragment = ReenrollPhraseFragment.newInstance(reenrollManager.unlockPhraseManager);
            showFragment(newFragment, false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.disappear);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        // Both the activity and the manager receive bus events only while resumed. onPause
        // unregisters them in reverse order before super.onPause().
        eventBus.register(reenrollManager);
        UiHelper.setFullScreen(this, false);
    }

    @Override
    public void onPause() {
        eventBus.unregister(reenrollManager);
        eventBus.unregister(this);
        super.onPause();
        UiHelper.setFullScreen(this, true);
        // Pausing always ends the activity, so a re-enrollment left mid-flow is not picked up
        // again. The following onStop still runs restoreAndReset().
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Runs before super.onStop() on every stop, including after a completed re-enrollment.
        reenrollManager.restoreAndReset();
        super.onStop();
    }

    /**
     * Catches event to react when re enroll phrase is selected
     */
    @Subscribe
    public void onReenrollPhraseSelected(ReenrollPhraseSelectedEvent event) {
        Fragment newFragment = EnrollFragment.newInstance(reenrollManager.unlockPhraseManager, true, WizardFlowManager.ViewEnrollGuideStatus.NO);
        showFragment(newFragment, true);
    }

    @Subscribe
    public void onReenrollFinished(ReenrollCompletedEvent event) {
        // The commit comes before finish(), because finishing leads to onPause and onStop, and
        // onStop calls restoreAndReset().
        reenrollManager.commitPhrase();
        setResult(Activity.RESULT_OK);
        finish();
        VVApplication.mainComponent.mediumDelayFlag().start();
    }

}
