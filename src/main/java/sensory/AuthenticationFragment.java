/*
 * Runs a face-and-voice authentication session for a locked app and falls back to the user's
 * pattern, PIN or password when the session pauses. onResume posts a task that builds AuthParams
 * from the locked app's effective auth level and the liveness preference; speakEnrollPrompt then
 * starts the base-class session and shows the stored unlock phrase. createSession styles the
 * screen by security level and hands externalAuthenticator to the new session, and the same
 * authenticator later backs the alternative unlock view. When the session finishes, the code may
 * enhance the enrollment, sends an AUTH log event, and finishes the activity, recording the
 * unlocked app on success.
 */
package sensory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.veldenia.smma.AuthParams;
import com.veldenia.smma.AuthenticationResult;
import com.veldenia.smma.MultiAuthenticator;
import com.veldenia.smma.model.AuthenticationListener;
import com.veldenia.smma.model.AuthenticationSession;
import com.veldenia.smma.model.ExternalAuthenticator;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.smma.smma;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.ui.activities.MainActivity;
import com.veldenia.video.CameraPreview;
import com.veldenia.vvlock.logging.VVEventType;
import com.veldenia.vvlock.model.AuthLevel;
import com.veldenia.vvlock.model.User;
import com.veldenia.vvlock.preference.Pref;
import com.veldenia.vvlock.ui.widget.AVFeedbackVVlock;
import com.veldenia.vvlock.ui.widget.AlternativeUnlockView;
import com.veldenia.vvlock.ui.widget.PhotoFrameFeedbackView;
import com.veldenia.vvlock.ui.widget.UnlockView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import javax.inject.Provider;

/**
 * Binds the base host's type parameters: MultiAuthenticator is the recognizer, the fragment is its
 * own listener (createListener returns this), and the sessions are AuthenticationSession
 * configured by AuthParams.
 */
public final class AuthenticationFragment extends BaseRecognitionHost<MultiAuthenticator, AuthenticationListener, AuthenticationSession, AuthParams>
        implements AuthenticationListener, AVFeedbackVVlock.FinishListener, AlternativeUnlockView.UnlockAttemptListener {
    /**
     * Fields from timeProvider through prefs are package-visible so the members injector in this
     * package can assign them; they are null until onCreate runs its injection.
     */
    Provider<Long> timeProvider;
    Picasso picasso;
    AppRepository userManager;
    AppUnlockTracker lockedAppStore;
    TimedFlag justUnlocked;
    UserMediaStore mediaStore;
    AuthParams authParams;
    SharedPreferences prefs;
    /**
     * Created in onCreateView and shared by every session built in createSession and by the
     * alternative unlock view, so both paths report to one authenticator.
     */
    ListenerAuthenticator externalAuthenticator;
    FloatingActionButton altFab;
    private View bottomBar;
    /**
     * Both colours are resolved in onCreateView; createSession picks trulySecureColor for HIGH
     * policy and primaryColor otherwise.
     */
    private int trulySecureColor;
    private int primaryColor;
    View rootView;
    ImageView authLevelIcon;
    AlternativeUnlockView altUnlockView;
    /**
     * Read in onViewCreated, with a string resource as the default; it is shown in the prompt,
     * attached to the running session as "phrase" metadata, and logged.
     */
    private String unlockPhrase;
    private Logger log = LoggerFactory.getLogger(getClass());
    /**
     * Counts failed alternative unlock attempts for this fragment instance; the fifth failure
     * aborts the session.
     */
    private int failedAttempts = 0;
    /**
     * Cleared before each start in speakEnrollPrompt and set only when enhanceEnrollment returns a
     * non-empty array.
     */
    private boolean enhancedEnrollment = false;
    /**
     * Stays -1 until the session pauses; it is then the milliseconds from startTime to the pause,
     * and it is logged only when altButtonPressed is true.
     */
    private long elapsedToAltMs = -1L;
    /**
     * Set by the first listener that setupUnlockButton installs, and never cleared in this class;
     * it decides whether the elapsed-time fields are logged.
     */
    boolean altButtonPressed = false;

    /**
     * Called for each new session: HIGH policy gets the face-and-voice icon and the secure bar
     * colour, and any other level gets the face-or-voice icon and the primary colour.
     */
    @Override
    public final AuthenticationSession createSession(
            CameraPreview preview,
            AuthParams params) {
        // update layout based on policy
        if (params.getSecurityLevel() == AuthLevel.HIGH.getIntValue()) {
            authLevelIcon.setImageResource(R.drawable.face_and_voice_ic);
            feedbackView.setUnlockedAppAuthIco(R.drawable.trully_sec_ic_small);
            bottomBar.setBackgroundColor(trulySecureColor);

        } else {
            authLevelIcon.setImageResource(R.drawable.face_or_voice_ic);
            feedbackView.setUnlockedAppAuthIco(R.drawable.conv_mode_ic_small);
            bottomBar.setBackgroundColor(primaryColor);
        }

        // get session
        final AuthenticationSession session = params.makeRecognitionSession(
                preview, Arrays.asList(new ExternalAuthenticator[]{externalAuthenticator}));
        // The session pauses after recognition; onRecognitionSessionPaused is where this fragment
        // reacts by showing the pattern, PIN or password entry.
        session.setPauseAfterRecognition(true);

        // load icon
        ViewUtils.loadAppIcon(picasso, getLockedAppAuth(), feedbackView.faceIcon);
        return session;
    }

    /**
     * Routing through speakEnrollPrompt means every start clears enhancedEnrollment and shows the
     * prompt again; speakEnrollPrompt calls super.start, so this does not recurse.
     */
    @Override
    public final void start(AuthParams params) {
        speakEnrollPrompt(params);
    }

    /**
     * Passed to startPasswordEntry for pattern users so that no password is set.
     */
    static final String nullString = null;

    /**
     * Runs after the base class has handled the exit. It can enhance the enrollment, builds and
     * sends one AUTH event, updates the adaptation preferences, and then finishes the activity.
     */
    @Override
    public final void onRecognitionSessionFinished(
            RecognitionSession.ExitReason reason,
            MultiAuthenticator recognizer) {
        super.onRecognitionSessionFinished(reason, recognizer);

        AuthenticationResult result = recognizer.getAuthenticationResult();
        UnlockView.LoginType type;

        // The alternative view exists only once a session has paused, so a session that ended
        // without pausing reports LoginType.NONE.
        if (altUnlockView == null) {
            type = UnlockView.LoginType.NONE;
        } else {
            type = altUnlockView.loginType;
        }

        log.debug("onRecognizerFinished reason={} alt={} auth={}",
                reason, type, result);

        // An empty id is treated below as no recognized user: authType falls back to the
        // alternative login type, and enhancement becomes possible.
        String userId = result.getUser().getId();

        // if the user enabled adaptive enrollment, the session completed,
        // the user was not recognized and an alt-unlock method was
        // utilized, enhance the model
        boolean allowAutoEnhance =
                prefs.getBoolean(Pref.ADAPTIVE_ENROLLMENT.getValue(), true);
        // True only for the Completed exit reason; Aborted and any other reason leave it false.
        boolean matched50pct = reason == RecognitionSession.ExitReason.Completed;
        boolean userAuthedButNoScore = altUnlockView != null
                && userId.isEmpty() &&
                type != UnlockView.LoginType.NONE;

        // Enhancement needs all three conditions. For example, with the preference unset (it
        // defaults to true), a Completed exit, the PIN view in use and an empty user id, the
        // "default" enrollment is enhanced.
        if (allowAutoEnhance && userAuthedButNoScore && matched50pct) {
            log.debug("enhancing enrollment user={}", "default");
            enhancedEnrollment = recognizer.enhanceEnrollment("default").length > 0;
            log.debug("enhanced enrollment {}", enhancedEnrollment);
        }

        // log the result
        boolean altButtonPressed = this.altButtonPressed;
        boolean enhancement = this.enhancedEnrollment;
        AuthenticationResult ar = recognizer.getAuthenticationResult();
        // The returned file is passed to writeSessionInfo, so it must be produced before the event
        // is populated.
        File f = moveLogs(false, enhancement, params);
        // Example: a recognized user gives "SMMA", while an empty id with PIN entry gives the PIN
        // type's eventValue.
        String authType = ar.getUser().getId().isEmpty() ? type.eventValue : "SMMA";
        LogEvent ev = new LogEvent(VVEventType.AUTH);
        writeSessionInfo(ev, reason, f);

        ev.put("authType", authType);
        ev.put("altButtonPressed", altButtonPressed);

        // Example: a pause at 3000 ms and an elapsedMillis of 5200 log elapsedSinceAltMS as 2200.
        if (altButtonPressed) {
            ev.put("elapsedToAltMS", elapsedToAltMs);
            ev.put("elapsedSinceAltMS", elapsedMillis - elapsedToAltMs);
        }

        ev.put("securityLevel", recognizer.getSecurityLevel());
        ev.put("combinationMethod", smma.combinationMethodToString(recognizer.getCombinationMethod()));
        ev.put("liveness", recognizer.getFaceRecognizerState().getUseLiveness());
        ev.put("enhancedEnrollment", enhancement);
        ev.put("userId", ar.getUser().getId());

        // One entry per mode in the result, keyed by mode name, so the map is empty when the
        // result has no modes.
        Map<String, Float> scores = new HashMap<>();

        for (int mode : ar.getModes()) {
            scores.put(smma.modeToString(mode), ar.getScore(mode));
        }
        ev.put("scores", scores);
        ev.put("faceVisibility", getFaceVisibility());
        ev.put("modes", getAuthenticModes(ar));
        ev.put("unlockPhrase", unlockPhrase);

        log.debug("logging event {}", ev.properties);
        VVApplication.mainComponent.eventLogger().send(ev);

        // Records the adaptation: the flag is set to true and the count becomes adaptedFaceCount()
        // + 1 (2 becomes 3). apply() writes asynchronously.
        if (enhancedEnrollment) {
            SharedPreferences.Editor e = VVApplication.mainComponent.sharedPreferences().edit();
            int enhanceCount = VVApplication.mainComponent.adaptedFaceCount() + 1;
            e.putBoolean(Pref.ENROLLMENT_FACE_ADAPTED.getValue(), true)
                    .putInt(Pref.ENROLLMENT_FACE_ADAPTED_COUNT.getValue(), enhanceCount)
                    .apply();
            // show notification
            NotificationHelper.showNotification(getContext(), true);

            // show toast if not in vv app
            if (!getLockedAppPackage().equals(getContext().
                    getApplicationInfo().packageName)) {
                // Only when the locked app is another package: a full-screen custom toast then
                // reports the adapted enrollment.
                LayoutInflater li = LayoutInflater.from(getContext());
                // Inflate the Layout
                View layout = li.inflate(R.layout.enroll_adapted_toast, null);
                Toast toast = new Toast(getActivity().getApplicationContext());


                toast.setGravity(Gravity.FILL, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
            }
        }

        // Success path: the app is recorded in lockedAppStore and the justUnlocked flag is
        // started; onCreate consults both when a later fragment is created.
        if (reason == RecognitionSession.ExitReason.Completed) {
            recognizer.getAuthenticationResult();

            Activity activity = getActivity();
            Toast.makeText(activity, R.string.user_authenticated_without_name, Toast.LENGTH_SHORT).show();

            String lockedApp = getLockedAppPackage();
            log.debug("{}= {}", "lockedApp", lockedApp);
            lockedAppStore.recordApp(lockedApp);
            activity.finish();
            justUnlocked.start();

            // When the locked app is this app itself, MainActivity is started again; NEW_TASK is
            // needed because the start uses the application context.
            if (lockedApp.equals(activity.getPackageName())) {
                Context ctx = getActivity().getApplicationContext();
                Intent i = new Intent(ctx, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                UiHelper.startActivityNoAnimation(ctx, i);
            }
        } else {
            // Aborted exits close without a toast, and every other non-Completed reason shows
            // auth_failed first.
            if (reason != RecognitionSession.ExitReason.Aborted) {
                Toast.makeText(getActivity(), R.string.auth_failed, Toast.LENGTH_LONG).show();
            }

            getActivity().finish();
        }
    }

    /**
     * Attaches the unlock phrase to each running session so that it is stored with that session's
     * data.
     */
    @Override
    public final void onRecognitionSessionRunning(MultiAuthenticator authenticator) {
        super.onRecognitionSessionRunning(authenticator);
        authenticator.addMetadata("phrase", unlockPhrase);
    }

    @Override
    public final AuthenticationListener createListener() {
        return this;
    }

    /**
     * The "lockedApp" argument is read back by getLockedAppPackage and getLockedAppAuth.
     */
    public static AuthenticationFragment newInstance(String lockedApp) {
        final AuthenticationFragment f = new AuthenticationFragment();
        final Bundle args = new Bundle();
        args.putString("lockedApp", lockedApp);
        f.setArguments(args);
        return f;
    }

    /**
     * Injection must precede the check, because justUnlocked and lockedAppStore are read right
     * after it. While the flag is active, a package that checkAccess rejects finishes the activity
     * at once.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VVApplication.mainComponent.inject(this);

        if (justUnlocked.isActive()) {
            String locked = getLockedAppPackage();

            if (!lockedAppStore.checkAccess(locked)) {
                getActivity().finish();
            }
        }
    }

    /**
     * Views and colours must be cached before setupUnlockButton, which sets the icon and listener
     * on altFab and reads the current user from the injected userManager.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container,
                        Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        VVApplication.mainComponent.inject(this);

        View view = inflater.inflate(
                R.layout.authentication_fragment, container, false);
        rootView = view;
        externalAuthenticator = new ListenerAuthenticator();

        altFab = (FloatingActionButton) view.findViewById(R.id.alt_fab);
        authLevelIcon = (ImageView) view.findViewById(R.id.auth_level_ico_iv);
        bottomBar = view.findViewById(R.id.bottom_bar_container);
        primaryColor = ContextCompat.getColor(getContext(), R.color.primary);
        trulySecureColor = ContextCompat.getColor(getContext(), R.color.truly_secure_color);
        setupUnlockButton();
        return view;
    }

    /**
     * prefs is already injected here, so the phrase is ready before onResume posts the start task.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unlockPhrase = prefs.getString(Pref.ALT_UNLOCK_PHRASE.getValue(),
                getContext().getString(R.string.enrollment_phrase_default));
    }


    @Override
    public final void onResume() {
        super.onResume();
        // after 1ms, configure the params from the locked app's policy and start authentication
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The posted task runs about 1 ms later; if the fragment is no longer resumed by
                // then, nothing is configured or started.
                if (isResumed()) {
                    final AuthParams params = authParams;
                    final AppEntry auth = getLockedAppAuth();
                    final AuthLevel authLevel = auth.effectiveAuthLevel();
                    final boolean liveness =
                            prefs.getBoolean(Pref.LIVENESS_MOTION.getValue(), false);
                    final AuthPolicy opts = new AuthParamsData(authLevel, liveness);

                    params.setSecurityLevel(opts.getAuthLevel().getIntValue());
                    // HIGH policy selects combination method 2 and any other level selects 0;
                    // every session also gets a 7000 ms timeout.
                    int combo =
                            opts.getAuthLevel() == AuthLevel.HIGH
                                    ? 2
                                    : 0;
                    params.setCombinationMethod(combo);
                    params.setTimeoutMS(7000);
                    params.setLiveness(opts.isLivenessEnabled());
                    speakEnrollPrompt(params);
                }
            }
        }, 1l);

        // The feedback view is rewired on every resume, before the posted task starts the session,
        // using the camera preview found in this fragment's view.
        AVFeedbackVVlock feedbackView = (AVFeedbackVVlock) getView().findViewById(R.id.av_feedback);
        CameraPreview camPreview = (CameraPreview) getView().findViewById(R.id.camera_view);
        setupFeedbackView(feedbackView, camPreview);
    }

    /**
     * Starts the base-class session with the given params, clears the enhancement flag for the new
     * attempt, and shows the unlock-phrase prompt.
     */
    private void speakEnrollPrompt(AuthParams params) {
        super.start(params);
        this.enhancedEnrollment = false;

        // prompt the user to say the unlock phrase
        feedbackView.showPromptResource(R.string.enroll_lib_say, unlockPhrase);
    }


    /**
     * Returns the stored face visibility mode, "CLEAR" when unset; the setup code below reacts to
     * OBSCURED, DIMMED, HIDDEN and CLEAR.
     */
    private String getFaceVisibility() {
        return prefs.getString(Pref.FACE_VISIBILITY.getValue(), "CLEAR");
    }

    /**
     * Uses the inherited cameraPreview field, whereas onResume passes the preview found by view
     * id.
     */
    @Override
    public final void attachFeedbackView(AVFeedbackVVlock feedbackView) {
        setupFeedbackView(feedbackView, cameraPreview);
    }

    /**
     * Passing this as the finish listener makes the feedback view's onFinished callback restart
     * recognition.
     */
    private void setupFeedbackView(AVFeedbackVVlock feedbackView, CameraPreview camPreview) {
        final String unauthMsg = getString(R.string.auth_face_unavailable_prompt);
        final String fallbackMsg = getString(R.string.auth_voice_unavailable_prompt);
        final String errMsg = getString(R.string.auth_media_unavailable_prompt);
        feedbackView.setFallbackMessages(unauthMsg, fallbackMsg, errMsg, this);
        String faceVisibility = getFaceVisibility();
        PhotoFrameFeedbackView photoFrame = feedbackView.photoFrame;

        // Without a photo frame, the frame styling is skipped, but the camera visibility below is
        // still applied.
        if (photoFrame != null) {
            photoFrame.mode = faceVisibility;
            photoFrame.invalidate();

            // Only HIDDEN paints the frame gray; the other three known modes make it transparent,
            // and an unknown value leaves it as it was.
            switch (faceVisibility) {
                case "OBSCURED": {
                    feedbackView.frameView.setBackgroundColor(Color.TRANSPARENT);
                    break;
                }

                case "DIMMED": {
                    feedbackView.frameView.setBackgroundColor(Color.TRANSPARENT);
                    break;
                }

                case "HIDDEN": {
                    feedbackView.frameView.setBackgroundColor(feedbackView.grayColor);
                    break;
                }

                case "CLEAR": {
                    feedbackView.frameView.setBackgroundColor(Color.TRANSPARENT);
                    break;
                }

                default: {
                    break;
                }
            }
        }

        // Only HIDDEN hides the preview, with INVISIBLE so its layout space is kept; an unknown
        // value leaves the visibility unchanged.
        switch (faceVisibility) {
            case "OBSCURED": {
                camPreview.setVisibility(View.VISIBLE);
                break;
            }

            case "DIMMED": {
                camPreview.setVisibility(View.VISIBLE);
                break;
            }

            case "HIDDEN": {
                camPreview.setVisibility(View.INVISIBLE);
                break;
            }

            case "CLEAR": {
                camPreview.setVisibility(View.VISIBLE);
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * The icon follows the user's alternative method: a non-null pattern wins, then PIN, then
     * password. A click records altButtonPressed and, if a session exists, calls its onTimeout.
     */
    final void setupUnlockButton() {
        // icon for the user's alternative unlock method
        final User u = userManager.getCurrentUser();
        final int res;

        if (u.getPattern() != null) {
            res = R.drawable.pattern_ic;

        } else if (u.isPin()) {
            res = R.drawable.pin_ic;

        } else {
            res = R.drawable.password_ic;
        }

        altFab.setImageResource(res);
        altFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                altButtonPressed = true;

                if (session != null) {
                    session.onTimeout();
                }
            }
        });
    }

    /**
     * Returns null when the arguments carry no "lockedApp" key.
     */
    final AppEntry getLockedAppAuth() {
        Bundle args = getArguments();
        return args.containsKey("lockedApp")
                        ? userManager.getApp(args.getString("lockedApp"))
                        : null;
    }

    /**
     * Successes are ignored here. Failures 1 to 4 are only logged; the fifth shows
     * err_max_invalid, aborts the session, triggers HardResetController and finishes the activity.
     */
    @Override
    public final void onAttemptResult(boolean success) {
        if (!success) {
            ++this.failedAttempts;
            log.debug("login attempt {}/{}", failedAttempts, 5);

            if (failedAttempts >= 5) {
                log.debug("aborting from too many alt auth attempts");
                altUnlockView.showError(getString(R.string.err_max_invalid));
                ((AuthenticationSession) (session)).abort();
                HardResetController.trigger(getContext());
                getActivity().finish();
            }
        }
    }

    @Override
    public final void onRecognitionSessionPaused() {
        log.debug("onRecognitionSessionPaused");
        // Measured with the wall clock against startTime, and kept for the log event that the
        // finish callback sends.
        elapsedToAltMs = System.currentTimeMillis() - startTime;

        // show different view
        getActivity().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // The stub is inflated on the first pause only; later pauses reuse the
                        // same view and authenticator.
                        if (altUnlockView == null) {
                            ViewStub stub = (ViewStub) rootView.findViewById(R.id.stub_alt_unlock);
                            altUnlockView = (AlternativeUnlockView) stub.inflate();
                            altUnlockView.authenticator = externalAuthenticator;
                            // The view reports when the entered input makes submitting possible,
                            // and this toggles the action button on or off.
                            altUnlockView.lengthListener = enabled -> BindingAdapters.setEnabled(altFab, enabled);
                        }

                        AlternativeUnlockView unlockView = altUnlockView;
                        User user = userManager.getCurrentUser();

                        // Registers the fragment on each pause, adding it while holding the list's
                        // own monitor.
                        synchronized (unlockView.attemptListeners) {
                            unlockView.attemptListeners.add(AuthenticationFragment.this);
                        }

                        // Pattern users get their stored pattern value and a null password;
                        // everyone else gets pattern 0 plus the stored password, flagged as PIN or
                        // not.
                        if (user.getPattern() != null) {
                            unlockView.showPatternEntry(user.getPattern().intValue());
                            unlockView.startPasswordEntry(nullString, false);
                            unlockView.applyLoginType(UnlockView.LoginType.PATTERN);
                        } else {
                            unlockView.showPatternEntry(0);
                            unlockView.startPasswordEntry(user.getPassword(), user.isPin());

                            if (user.isPin()) {
                                unlockView.applyLoginType(UnlockView.LoginType.PIN);
                            } else {
                                unlockView.applyLoginType(UnlockView.LoginType.PASS);
                            }
                        }

                        // setupUnlockButton resets the icon and the original listener; both are
                        // replaced just below, and the button stays disabled until lengthListener
                        // enables it.
                        setupUnlockButton();
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        BindingAdapters.setEnabled(altFab, false);
                        // the button now submits the entered pattern, pin or password
                        altFab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                altUnlockView.onSubmit();
                            }
                        });
                        altFab.setImageResource(R.drawable.accept_ic);
                        // The recognition UI (level icon, camera, prompt and frame) is hidden so
                        // that only the alternative entry shows.
                        authLevelIcon.setVisibility(View.INVISIBLE);
                        cameraPreview.setVisibility(View.INVISIBLE);
                        AVFeedbackVVlock feedback = feedbackView;
                        ViewUtils.setVisible(feedback.promptView, false);
                        ViewUtils.setVisible(feedback.frameView, false);
                        altUnlockView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Collects the names of the modes the result judges authentic, in result order; the list is
     * empty when none passed.
     */
    private static List<String> getAuthenticModes(AuthenticationResult ar) {
        List<String> modes = new ArrayList<>();

        for (int m : ar.getModes()) {
            if (ar.getIsAuthentic(m)) {
                String s = smma.modeToString(m);
                modes.add(s);
            }
        }

        return modes;
    }

    @Override
    public final int getTitleRes() {
        return R.string.empty;
    }

    /**
     * Called by the feedback view through FinishListener, and restarts recognition through the
     * host.
     */
    @Override
    public final void onFinished() {
        host.restartRecognition();
    }

    /**
     * Falls back to "" when there are no arguments or no key, so the equals checks elsewhere never
     * see null.
     */
    private String getLockedAppPackage() {
        return getArguments() != null ? getArguments().getString("lockedApp", "") : "";
    }
}
