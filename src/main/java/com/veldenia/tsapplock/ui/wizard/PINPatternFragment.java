/*
 * Drives a small state machine that records a pattern, PIN or password for the User in the
 * arguments. The method list, the unlock view's RegistrationListener and the static helpers given
 * to the listener factories all share the same fields: acceptingInput, patternStep,
 * recordedPatternId and pendingPassword. A pattern goes START, then RECORDED, then CONFIRM, then
 * NEW_CONFIRMED before saveConfirmedPattern stores it. A PIN or password is typed once, kept in
 * pendingPassword, typed again, and saved from onConfirmed. onResume and isEnabled reset every
 * shared field and show the method list again.
 */
package com.veldenia.tsapplock.ui.wizard;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.haibison.android.lockpattern.widget.LockPatternView;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.ChangeWizardFragmentEvent;
import com.veldenia.tsapplock.model.WizardFragmentModel;
import com.veldenia.tsapplock.ui.fragments.WizardFragment;
import com.veldenia.tsapplock.ui.widget.LockedScrollView;
import com.veldenia.vvlock.logging.VVEventType;
import com.veldenia.vvlock.model.User;
import com.veldenia.vvlock.ui.widget.RegisterAlternativeUnlockView;
import com.veldenia.vvlock.ui.widget.UnlockView;

import sensory.AlternativeUnlockClickListener;
import sensory.AppRepository;
import sensory.BindingAdapters;
import sensory.LogEvent;
import sensory.PinPatternActionListener;
import sensory.PinPatternClickListener;
import sensory.PinPatternConfirmListener;
import sensory.PinPatternItemClickListener;
import sensory.UiHelper;

/**
 * Wizard step where the user picks a pattern, PIN or password as the alternative unlock, which is
 * then stored on the User passed as "user_arg". With an "alt_unlock_type_arg" argument the method
 * list is skipped, and saving also calls appRepository.save() and finishes the host activity.
 */
public class PINPatternFragment extends WizardFragment {
    /**
     * Gates the listener callbacks. onPasswordEntered and onPatternEntered need true, and
     * onConfirmed and saveConfirmedPattern need false, so each callback sees only the step it
     * belongs to.
     */
    boolean acceptingInput = true;

    /**
     * Zero means no pattern recorded, because saveCredentials stores a pattern only when the value
     * is above zero.
     */
    int recordedPatternId = 0;

    /** Instance of the controller for this activity (and context) */
    public AppRepository appRepository;

    @Override
    public final int getTitleRes() {
        return R.string.change_alt_method;
    }

    // container View for the unlock view
    @Bind(R.id.alt_unlock_container)
    View altUnlockContainer;
    // alternative unlock view
    @Bind(R.id.alt_unlock)
    public RegisterAlternativeUnlockView altUnlocker;

    /**
     * pin and pattern input container alternative authentication mechanism selector
     */
    @Bind(R.id.auth_method_container)
    View authMethodContainer;
    @Bind(R.id.auth_mtd_select)
    ListView authMtdSelect;
    @Bind(R.id.bottom_bar_container)
    View bottomBarContainer;

    // button for when a pattern has been entered
    @Bind(R.id.accept_fab)
    FloatingActionButton positiveBtn;
    @Bind(R.id.negative_btn)
    TextView negativeBtn;
    @Bind(R.id.auth_method_scroll_view)
    LockedScrollView lockedScrollView;

    private UnlockView.LoginType loginType;
    private boolean hasAltUnlockArg;

    /**
     * Holds the first PIN or password entry. While it is null, onPasswordSubmitted treats a submit
     * as the first entry. Once it is set, a submit is treated as the repeat.
     */
    private String pendingPassword = null;

    // Finite State Machine steps
    enum PatternStep {
        /**
         * A pattern moves NONE, START, RECORDED, CONFIRM, NEW_CONFIRMED. PIN and password entry
         * keep the step at whatever the last reset left, which is NONE after onResume.
         */
        NONE, START, RECORDED, CONFIRM, NEW_CONFIRMED
    }

    PatternStep patternStep = PatternStep.NONE;
    /**
     * A null loginType leaves out "alt_unlock_type_arg", so the fragment runs in wizard mode with
     * the method list. Any type puts it in the direct mode that saves and finishes.
     */
    public static PINPatternFragment createInstance(User user, UnlockView.LoginType loginType) {
        PINPatternFragment fragment = new PINPatternFragment();
        Bundle args = new Bundle();
        args.putSerializable("user_arg", user);
        if (loginType != null) {
            args.putSerializable("alt_unlock_type_arg", loginType);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Injection happens here, before onCreateView, so injected members are in place before any
        // listener can reach saveCredentials.
        VVApplication.mainComponent.inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                       ViewGroup container, Bundle arguments)
    {
        final View view = inflater.inflate(
                R.layout.fragment_wizard_pin_pattern, container, false);
        Bundle args = getArguments();
        // populate various fields if this is in alternative mode
        hasAltUnlockArg = (args != null) && args.containsKey("alt_unlock_type_arg");
        if (hasAltUnlockArg) {
            loginType = (UnlockView.LoginType)args.getSerializable("alt_unlock_type_arg");
        }

        // inject views
        ButterKnife.bind(this, view);

        // event listeners
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.simple_list_item,
                R.id.text1, new String[] {
                getResources().getString(R.string.pattern_option),
                getResources().getString(R.string.pin_option),
                getResources().getString(R.string.password_option)
        });
        // The adapter order (pattern, PIN, password) fixes the positions 0, 1 and 2 that
        // onMethodSelected switches on.
        authMtdSelect.setAdapter(adapter);
        authMtdSelect.setOnItemClickListener(PinPatternItemClickListener.create(this));
        negativeBtn.setOnClickListener(PinPatternClickListener.create(this));
        altUnlocker.listener = new RegisterAlternativeUnlockView.RegistrationListener() {
            @Override
            public final void onPasswordEntered(String password) {
                if (acceptingInput) {
                    // Clearing the flag blocks a second first-entry and lets the matching
                    // onConfirmed call save with pendingPassword.
                    acceptingInput = false;
                    // first show visual feedback
                    pendingPassword = password;
                    altUnlocker.patternView.clearPattern();
                    altUnlocker.startCredentialEntry(pendingPassword, altUnlocker.isPinMode());
                    altUnlocker.setUnlockLabel(altUnlocker.isPinMode() ? R.string.conf_pin_hint : R.string.conf_password_hint);
                    altUnlocker.setPasswordHint(altUnlocker.isPinMode() ? R.string.pin_hint1_repeat : R.string.password_hint1_repeat);
                    altUnlocker.refreshToggle();

                }
            }

            @Override
            public final void onPatternEntered(int recordedPattern) {
                // The pattern is taken only in START. In RECORDED or later, further pattern input
                // is ignored until a reset.
                if (acceptingInput && patternStep == PatternStep.START) {
                    recordedPatternId = recordedPattern;
                    patternStep = PatternStep.RECORDED;
                    acceptingInput = false;

                    // first show visual feedback
                    altUnlocker.setUnlockLabel(R.string.pattern2);
                    showPatternFeedback(altUnlocker, recordedPatternId);
                    altUnlocker.setPatternInputEnabled(true);
                    setPositiveButtonVisible(true);
                    // when the user clicks positive, move on to confirming the pattern
                    positiveBtn.setOnClickListener(PinPatternActionListener.create(PINPatternFragment.this));
                }
            }

            @Override
            public final void onConfirmed() { // authentication success
                if (!acceptingInput) {
                    if (patternStep == PatternStep.CONFIRM) {
                        // This runs only after beginPatternConfirm has set CONFIRM and cleared
                        // acceptingInput. The save waits for the positive button.
                        patternStep = PatternStep.NEW_CONFIRMED;
                        acceptingInput = false;

                        // first show visual feedback
                        BindingAdapters.setText(altUnlocker.unlockLabel, getString(R.string.pattern4));
                        showPatternFeedback(altUnlocker, recordedPatternId);
                        altUnlocker.setPatternInputEnabled(true);
                        setPositiveButtonVisible(true);
                        // when the user clicks positive, store credentials and proceed
                        positiveBtn.setOnClickListener(PinPatternConfirmListener.create(PINPatternFragment.this));
                    } else {
                        // This branch is the PIN and password path. pendingPassword is saved, and
                        // the pattern argument 0 stores no pattern.
                        saveCredentials(0, pendingPassword);
                    }
                }
            }

            @Override
            public final void onPasswordSubmitted() {
                // With nothing pending, this is the first submit. The positive button is wired to
                // its own listener. On the repeat, the button is only shown again.
                if (pendingPassword == null) {
                    // match authentication label with input type
                    altUnlocker.setUnlockLabel(altUnlocker.isPinMode() ? R.string.pin3_hint : R.string.pws3_hint);

                    setPositiveButtonVisible(true);
                    positiveBtn.setOnClickListener(AlternativeUnlockClickListener.create(PINPatternFragment.this));
                } else {
                    // wait for input confirmation - show positive
                    setPositiveButtonVisible(true);
                }
            }

            @Override
            public final void onInputTooShort() {
                // Hides the positive button so a too-short entry cannot be accepted.
                setPositiveButtonVisible(false);
            }
        };

        resetAltUnlock(altUnlocker);
        return view;
    }

    /**
     * Every caller passes recordedPatternId, so the first and third arguments to startPatternEntry
     * carry the same id. Input stays disabled while the recorded pattern is animated.
     */
    final void showPatternFeedback(RegisterAlternativeUnlockView altUnlocker, int recordedPattern) {
        altUnlocker.patternView.clearPattern();
        altUnlocker.setPatternInputEnabled(false);
        altUnlocker.startPatternEntry(recordedPatternId, LockPatternView.DisplayMode.Animate, recordedPattern);
    }

    @Override
    public final WizardFragmentModel.WizardPage getWizardPage() {
        // Only wizard mode maps to a wizard page. In direct mode, null is returned.
        if (!hasAltUnlockArg) {
            return WizardFragmentModel.WizardPage.ALT_UNLOCK;
        }
        return null;
    }

    /**
     * Sets acceptingInput back to true and starts the view with id 0 in Correct mode. Every entry
     * path and every reset goes through here.
     */
    private void resetAltUnlock(RegisterAlternativeUnlockView altUnlocker) {
        // reset lock pattern widget before starting input
        altUnlocker.patternView.clearPattern();
        altUnlocker.setPatternInputEnabled(false);
        acceptingInput = true;
        altUnlocker.startPatternEntry(0, LockPatternView.DisplayMode.Correct, 0);
    }


    @Override
    public final void onResume() {
        super.onResume();

        // Every pass while visible to the user drops all entered state and shows the method list.
        // A preset login type then jumps straight to its entry.
        if (getUserVisibleHint()) {
            UiHelper.setFullScreen(getActivity(), hasAltUnlockArg);
            if (altUnlocker != null) {
                setWizardViewsVisible(false);
                patternStep = PatternStep.NONE;
                resetAltUnlock(altUnlocker);
                altUnlocker.setUnlockLabel(R.string.unlock_with_pattern);
                // reset field
                acceptingInput = true;
                pendingPassword = null;
                recordedPatternId = 0;
            }

            if (loginType != null) {
                // Scrolling is turned off only for PATTERN. PIN and PASS share one path, and any
                // other type only gets the reset above.
                lockedScrollView.setScrollingEnabled(loginType != UnlockView.LoginType.PATTERN);
                switch (loginType) {
                    case PIN:
                    case PASS:
                        startAltUnlock(loginType);
                        break;
                    case PATTERN:
                        startPatternEntry();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Sends the events queued by onMethodSelected and by other eventLogger calls when the
        // fragment stops.
        eventLogger.flush();
    }


    /**
     * true shows the entry views and bottom bar and hides the method list. false does the reverse
     * and also resets the unlock view.
     */
    private void setWizardViewsVisible(boolean visible) {
        // Resets only when hiding, so going back to the list drops the unlock view state. Showing
        // the entry views leaves the state for the caller to set up.
        if (!visible) {
            resetAltUnlock(altUnlocker);
        }
        BindingAdapters.setVisible(altUnlockContainer, visible);
        BindingAdapters.setVisible(authMethodContainer, !visible);
        BindingAdapters.setVisible(bottomBarContainer, visible);
        BindingAdapters.setVisible(positiveBtn, visible);
        BindingAdapters.setVisible(negativeBtn, visible);
        BindingAdapters.setVisible(negativeBtn, visible);
    }

    @Override
    public final boolean isEnabled() {
        // In wizard mode this always returns false. If the entry views are showing, it first
        // switches back to the method list and clears all entry state. In direct mode it returns
        // true and changes nothing.
        boolean wasEnabled = true;
        if (!hasAltUnlockArg) {
            if (authMethodContainer.getVisibility() != View.VISIBLE) {
                setWizardViewsVisible(false);
                patternStep = PatternStep.NONE;
                acceptingInput = true;
                pendingPassword = null;
                recordedPatternId = 0;
            }
            wasEnabled = false;
        }
        return wasEnabled;
    }

    private void startAltUnlock(UnlockView.LoginType loginType) {
        // Full screen is forced on here, whereas onResume sets it from hasAltUnlockArg.
        UiHelper.setFullScreen(getActivity(), true);
        setWizardViewsVisible(true);
        setPositiveButtonVisible(false);
        altUnlocker.setLoginType(loginType);
        // Clearing the pending value makes the next submit count as a first entry.
        pendingPassword = null;
    }

    private void startPatternEntry() {
        setWizardViewsVisible(true);
        patternStep = PatternStep.START;
        altUnlocker.setLoginType(UnlockView.LoginType.PATTERN);
        recordedPatternId = 0;
        // The reset after START also sets acceptingInput true, so onPatternEntered will accept the
        // first drawn pattern.
        resetAltUnlock(altUnlocker);
        setPositiveButtonVisible(false);
    }


    /**
     * Empty or null text becomes a null password, and a pattern of 0 or below becomes a null
     * pattern. For example, saveConfirmedPattern passes (7, "") and stores pattern 7 with no
     * password, while the PIN path passes (0, "1234") and stores only the PIN. The PIN flag comes
     * from the unlock view's current mode. The FINAL page event is always posted, and direct mode
     * also saves the repository and finishes the activity.
     */
    private void saveCredentials(int recordedPattern, String password) {
        String pwLabel = null;
        Integer patternId = null;

        if (!TextUtils.isEmpty(password)) {
            pwLabel = password;
        }
        if (recordedPattern > 0) {
            patternId = recordedPattern;
        }
        Bundle args = getArguments();
        User user = null;
        if (args != null) {
            user = (User)args.getSerializable("user_arg");
        }
        user.setPassword(pwLabel);
        user.setPattern(patternId);
        user.setPin(altUnlocker.isPinMode());
        UiHelper.hideKeyboard(altUnlocker.getPasswordField(), getActivity());
        bus.post(new ChangeWizardFragmentEvent(WizardFragmentModel.WizardPage.FINAL));
        if (hasAltUnlockArg) {
            appRepository.save();
            getActivity().finish();
        }
    }

    public final void setPositiveButtonVisible(boolean visible) {
        BindingAdapters.setVisible(positiveBtn, visible);
    }


    public static void beginPatternConfirm(PINPatternFragment fragment) {
        // Sets CONFIRM and clears acceptingInput, which are the two conditions onConfirmed checks
        // before it moves to NEW_CONFIRMED. Input is left disabled and the positive button hidden.
        fragment.patternStep = PINPatternFragment.PatternStep.CONFIRM;
        fragment.acceptingInput = false;
        fragment.altUnlocker.setUnlockLabel(R.string.pattern3);
        fragment.altUnlocker.patternView.clearPattern();
        fragment.altUnlocker.setPatternInputEnabled(false);
        fragment.altUnlocker.startPatternEntry(fragment.recordedPatternId, LockPatternView.DisplayMode.Correct, 0);
        fragment.altUnlocker.setPatternInputEnabled(false);
        fragment.setPositiveButtonVisible(false);
    }

    /**
     * Positions outside 0 to 2 do nothing. Each chosen method logs its own event before its entry
     * starts.
     */
    public static void onMethodSelected(PINPatternFragment fragment, int position) {
        // list positions: pattern, PIN, password
        if (position == 0) {
            fragment.eventLogger.send(new LogEvent(VVEventType.OPEN_PATTERN));
            fragment.startPatternEntry();
        } else if (position == 1) {
            fragment.eventLogger.send(new LogEvent(VVEventType.OPEN_PIN));
            fragment.startAltUnlock(UnlockView.LoginType.PIN);
        } else if (position == 2) {
            fragment.eventLogger.send(new LogEvent(VVEventType.OPEN_PASSWORD));
            fragment.startAltUnlock(UnlockView.LoginType.PASS);
        }
    }

    public static void saveConfirmedPattern(PINPatternFragment fragment) {
        // The save happens only while acceptingInput is false, which holds from
        // beginPatternConfirm onward. After a reset, a stray click saves nothing.
        if (!fragment.acceptingInput) {
            // The empty password makes saveCredentials store only the pattern.
            fragment.saveCredentials(fragment.recordedPatternId, "");
        }
    }

    /**
     * isEnabled returns true only in direct mode, so only there does back reach the activity. In
     * wizard mode, back from the entry views returns to the method list and is consumed.
     */
    public static void handleBack(PINPatternFragment fragment) {
       /*
        * only forward the back button to the activity if the fragment
        * allows it
        */
        if (fragment.isEnabled()) {
            fragment.getActivity().onBackPressed();
        }
    }

}
