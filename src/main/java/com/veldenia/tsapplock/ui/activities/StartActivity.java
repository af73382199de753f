package com.veldenia.tsapplock.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.ChangeWizardFragmentEvent;
import com.veldenia.tsapplock.managers.UnlockPhraseManager;
import com.veldenia.tsapplock.managers.WizardFlowManager;
import com.veldenia.tsapplock.ui.enroll.EnrollFragment;
import com.veldenia.tsapplock.ui.fragments.StartFragment;
import com.veldenia.tsapplock.ui.wizard.PINPatternFragment;
import com.veldenia.tsapplock.ui.wizard.UserStatsSetupFragment;
import com.veldenia.vvlock.model.User;
import com.veldenia.vvlock.preference.Pref;

import sensory.AppRepository;
import sensory.ChoosePhraseFragment;
import sensory.GetReadyFragment;
import sensory.LauncherHelper;
import sensory.PreferenceDefaults;
import sensory.StartActivityBase;
import sensory.UiHelper;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

/**
 * The launcher activity: opens the main screen once the user is enrolled, and otherwise hosts the
 * first-run wizard, whose pages ask for the next page through ChangeWizardFragmentEvent.
 */
public class StartActivity extends StartActivityBase {
    private static final String STATE_PHRASE_MANAGER = "phrase_manager";

    public SharedPreferences preferences;
    public WizardFlowManager wizardFlowManager;
    /**
     * The app's event bus, which the wizard pages post on.
     */
    public Bus bus;
    public AppRepository appRepository;

    /**
     * The phrase chosen in the wizard; the phrase and enrollment pages get this same object.
     */
    private UnlockPhraseManager phraseManager;

    /**
     * Stores the current default home app for HomeActivity to forward HOME to. The system chooser
     * ("android") and this app itself are not stored.
     */
    public static void saveDefaultLauncher(Context context) {
        String launcher = LauncherHelper.getDefaultHomePackage(context);
        if (launcher != null && !"android".equals(launcher) && !context.getPackageName().equals(launcher)) {
            VVApplication.mainComponent.sharedPreferences().edit()
                    .putString(Pref.DEFAULT_LAUNCHER.getValue(), launcher).apply();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VVApplication.mainComponent.inject(this);

        // Later runs go straight to the main screen.
        if (!preferences.getBoolean(Pref.FIRST_START.getValue(), true) && MainActivity.hasEnrollment()) {
            UiHelper.startActivityNoAnimation(this, new Intent(this, MainActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.fragment_activity_container);
        if (savedInstanceState != null) {
            phraseManager = (UnlockPhraseManager) savedInstanceState.getSerializable(STATE_PHRASE_MANAGER);
        } else {
            phraseManager = new UnlockPhraseManager();
            showFragment(StartFragment.newInstance(), false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_PHRASE_MANAGER, phraseManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
    }

    @Override
    public void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    /**
     * The pages up to the enrollment can be gone back to. Once enrolled, the earlier pages are
     * dropped from the back stack.
     */
    @Subscribe
    public void onChangeWizardFragment(ChangeWizardFragmentEvent event) {
        switch (event.page) {
            case WELCOME:
                // The welcome page is the bottom of the back stack.
                clearBackStack();
                break;
            case CHOOSE_PHRASE:
                showFragment(ChoosePhraseFragment.newInstance(phraseManager), true);
                break;
            case GET_READY:
            case GUIDE:
                showFragment(GetReadyFragment.newInstance(), true);
                break;
            case ENROLLMENT:
                showFragment(EnrollFragment.newInstance(phraseManager, false, wizardFlowManager.enrollGuideStatus), true);
                break;
            case ALT_UNLOCK:
                // The fragment sets the alternative unlock on this same user; FINISH saves it.
                User user = new User();
                appRepository.setCurrentUser(user);
                clearBackStack();
                showFragment(PINPatternFragment.createInstance(user, null), false);
                break;
            case FINAL:
                showFragment(new UserStatsSetupFragment(), false);
                break;
            case FINISH:
                finishWizard();
                break;
        }
    }

    private void clearBackStack() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Saves the user and the wizard's choices, turns protection on and opens the main screen.
     */
    private void finishWizard() {
        appRepository.save();
        PreferenceDefaults.putDefaults(preferences.edit())
                .putBoolean(Pref.FIRST_START.getValue(), false)
                .putString(Pref.ALT_UNLOCK_PHRASE.getValue(), phraseManager.getUnlockPhrase())
                .putBoolean(Pref.USER_PASSED_NEW_ENROLL_WIZARD.getValue(), true)
                .putBoolean(Pref.SHOW_ENROLL_SUCCESS_DIALOG.getValue(), true)
                .commit();
        // Writes the preference and refreshes the protection flag the service reads.
        VVApplication.mainComponent.protectionSetter().setProtectionEnabled(true);
        saveDefaultLauncher(this);
        UiHelper.startActivityNoAnimation(this, new Intent(this, MainActivity.class));
        finish();
    }
}
