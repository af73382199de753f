package com.veldenia.vvlock.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.common.collect.Collections2;
import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.model.RecognitionSession;
import com.veldenia.tsapplock.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sensory.AppLockDialog;
import sensory.ErrorMessage;
import sensory.ErrorMessageNonEmptyFilter;
import sensory.ErrorMessagePriorityComparator;
import sensory.FeedbackClickListener;
import sensory.FeedbackLayoutBinding;
import sensory.UiHelper;
import sensory.ViewUtils;

/**
 * Provides feedback for Audio and Video based recognition.
 *
 *
 */
@SuppressWarnings("FieldCanBeLocal")
public class AVFeedbackVVlock extends LinearLayout implements RecognitionSession.RecognitionStateListener {
    /**
     * Immutable display settings for one status code: hint message, icon, bar color and bar
     * progress.
     */
    public static final class StatusFeedback {

        public final ErrorMessage message;

        public final int          iconResId;

        public final int          color;
        public final int          progress;


        public StatusFeedback(ErrorMessage message, int iconResId, int color, int progress) {

            this.message = message;
            this.iconResId = iconResId;
            this.color = color;
            this.progress = progress;
        }


        /**
         * Leaves iconResId and progress at 0; entries built this way supply only a message and a
         * color.
         */
        public StatusFeedback(ErrorMessage message, int color) {

            this.message = message;
            iconResId = 0;
            this.color = color;
            progress = 0;
        }
    }

    private Logger                   logger               = LoggerFactory.getLogger(getClass());

    /**
     * Called from notifyDismissed, before the dialog reference is cleared.
     */
    public interface FinishListener {
        void onFinished();
    }



    /**
     * The energy bar for live-voice feedback.
     */
    private ProgressBar              energyBar            = null;

    /**
     * Primary prompt line.
     */
    public final TextView            promptView;

    /**
     * Prompt line below the primary prompt.
     */
    private TextView                 subtitleView;

    public final PhotoFrameFeedbackView photoFrame;

    /**
     * Bar showing the light status.
     */
    private ProgressBar              lightBar             = null;

    /**
     * Bar showing the noise status.
     */
    private ProgressBar              noiseBar             = null;

    /**
     * Unlocked-application auth icon
     */
    public ImageView                 authIcon;


    /**
     * Unlocked-application face icon
     */
    public ImageView                 faceIcon;


    /**
     * Indicator image to show the noise status.
     */
    private ImageView                noiseIcon            = null;
    private final ImageView          noiseIconAlt;

    /**
     * Indicator image to show the light status.
     */
    private ImageView                lightIcon            = null;

    private final ImageView          lightIconAlt;

    public View                      faceOverlay;

    private final View               faceFrame;

    private final TextView           hintText;

    private final ImageView          hintIcon;

    /** The message feedback map for face related feedback. */
    private final Map<Integer, StatusFeedback> faceFeedbackMap      = new HashMap<Integer, StatusFeedback>();

    /** The message feedback map for light related feedback. */
    private final Map<Integer, StatusFeedback> lightFeedbackMap     = new HashMap<Integer, StatusFeedback>();

    /** Feedback for noise levels. */
    private final Map<Integer, StatusFeedback> noiseFeedbackMap     = new HashMap<Integer, StatusFeedback>();

    // pre-loaded error messages sent to dialogs if one of the modalities is
    // non-responsive.
    private String                   faceUnavailableText;

    private String                   voiceUnavailableText;

    private String                   bothUnavailableText;

    private FinishListener           finishListener;

    /**
     * Smallest face status code seen since resetState, which sets it to 3, the largest mapped
     * code.
     */
    private int                      bestFaceStatus;

    public boolean                   faceUnavailable      = false;

    public boolean                   voiceUnavailable     = false;

    /**
     * Starts empty, so the first prompt shown is animated.
     */
    private String                   lastPrompt           = "";

    /**
     * Last noise, light and face codes applied. Icons and the frame color change only when a code
     * differs, so a first reported 0 leaves the layout's defaults.
     */
    private int                      noiseStatus          = 0;


    private volatile int             lightStatus          = 0;


    // Last face status shown on the photo frame.
    private int                      faceStatus           = 0;


    private float                    highestBrightness;


    private float                    energySum;


    /**
     * Float counter; past 16,777,216 samples, an increment no longer changes it.
     */
    private float                    energySamples;


    private int                      energyLevel          = 0;

    private ErrorMessage             faceFeedback;

    private ErrorMessage             lightFeedback;

    private ErrorMessage             noiseFeedback;

    public View                      frameView;

    private final View               compactRow;

    /**
     * The grey default UI element color.
     */
    public int                       grayColor;

    private boolean                  compact              = false;

    /**
     * Highest good-endpoint count seen; it only grows, and resetState does not clear it.
     */
    private int                      goodEndpoints        = 0;

    /**
     * Maps step numbers 1 to 3 to their indicator views; a null view is skipped when marking
     * steps.
     */
    private Map<Integer, View>       stepViews;

    private View                     stepOneView;

    private View                     stepTwoView;

    private View                     stepThreeView;

    private View                     extraFrame;

    /** Keeps weak reference to existing dialog, so it can be used later. */
    private WeakReference<AlertDialog> dialogRef            =
                                                    new WeakReference<AlertDialog>(null);

    private View                     promptRow;

    private View                     statusRow;



    /**
     * @param context
     *        activity context.
     * @param attrs
     *        optional attribute set.
     */
    public AVFeedbackVVlock(Context context, AttributeSet attrs) {

        super(context, attrs);

        // Styled attributes are skipped in the layout editor and when the view is built without
        // attrs, leaving compact false.
        if (!isInEditMode() && attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AVFeedbackVVlock, 0, 0);
            compact = a.getBoolean(R.styleable.AVFeedbackVVlock_compact, false);
            a.recycle();
        }

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates the layout into this view; every child field below is read from the binding.
        FeedbackLayoutBinding binding = FeedbackLayoutBinding.inflate(inflater, this);

        energyBar = binding.energyBar;
        // Matches setEnergyLevel, which scales levels by 100, so 0.37 shows as 37.
        energyBar.setMax(100);

        noiseIcon = binding.faceBinding.noiseIcon;
        lightIcon = binding.faceBinding.lightIcon;

        subtitleView = binding.subtitleView;    // Prompt line below the primary prompt
        promptView = binding.promptView;    // Primary prompt line
        photoFrame = binding.photoFrame;

        faceIcon = binding.faceBinding.faceIcon;
        authIcon = binding.faceBinding.authIcon;
        faceOverlay = binding.faceBinding.faceOverlay;
        faceFrame = binding.faceBinding.faceFrame;
        noiseIconAlt = binding.statusBinding.noiseIconAlt;
        frameView = binding.frameView;

        compactRow = binding.statusBinding.compactRow;
        lightBar = binding.statusBinding.lightBar;
        noiseBar = binding.statusBinding.noiseBar;
        lightIconAlt = binding.statusBinding.lightIconAlt;
        hintText = binding.statusBinding.hintText;    // Consolidated hints
        hintIcon = binding.statusBinding.hintIcon;

        promptRow = binding.promptRow;
        stepOneView = binding.stepOneView;
        stepTwoView = binding.stepTwoView;
        stepThreeView = binding.stepThreeView;
        extraFrame = binding.extraFrame;
        statusRow = binding.statusRow;

        frameView = binding.frameView;

        grayColor = ContextCompat.getColor(getContext(), R.color.deep_gray);
        int primaryColor = ContextCompat.getColor(getContext(), R.color.primary);
        int errorColor = ContextCompat.getColor(getContext(), R.color.error_color);

        Context styledContext = getContext();

        // Each status code maps to a message, an icon, a color and a progress value.
        lightFeedbackMap.clear();
        // Keys are the light status codes from FaceRecognizerState. Only 0 to 3 are mapped, so a
        // reported code must be one of them. Entries with empty text never show a hint.
        lightFeedbackMap.put(0, new StatusFeedback(ErrorMessage.create("", 10), R.drawable.ok_ic, primaryColor, 2));
        lightFeedbackMap.put(3, new StatusFeedback(ErrorMessage.create(styledContext, R.string.light_move_to_lit, 1),
                R.drawable.error_ic, errorColor, 1));
        lightFeedbackMap.put(2, new StatusFeedback(ErrorMessage.create(styledContext, R.string.light_move_to_lit, 1),
                R.drawable.error_ic, primaryColor, 2));
        lightFeedbackMap.put(1, new StatusFeedback(ErrorMessage.create("", 10), R.drawable.ok_ic, primaryColor, 3));

        // the face feedback map holds only messages and colors
        faceFeedbackMap.clear();
        // Face entries carry no icon and zero progress; only their message and color are used.
        faceFeedbackMap.put(0, new StatusFeedback(ErrorMessage.create("", 10), primaryColor));
        faceFeedbackMap.put(3, new StatusFeedback(ErrorMessage.create(styledContext, R.string.face_dont_see, 4),
                errorColor));
        faceFeedbackMap.put(2, new StatusFeedback(ErrorMessage.create(styledContext, R.string.face_poor, 5),
                primaryColor));
        faceFeedbackMap.put(1, new StatusFeedback(ErrorMessage.create("", 10), primaryColor));

        noiseFeedbackMap.clear();
        // Noise codes follow the same rule: only 0 to 3 are mapped, and onVoiceStateUpdated reads
        // them.
        noiseFeedbackMap.put(0, new StatusFeedback(ErrorMessage.create("", 10), R.drawable.ok_ic, primaryColor, 2));
        noiseFeedbackMap.put(3, new StatusFeedback(ErrorMessage.create(styledContext, R.string.noise_move_to_quiter, 2),
                R.drawable.error_ic, errorColor, 3));
        noiseFeedbackMap.put(2, new StatusFeedback(ErrorMessage.create(styledContext, R.string.noise_speak_louder, 3),
                R.drawable.ok_ic, primaryColor, 2));
        noiseFeedbackMap.put(1, new StatusFeedback(ErrorMessage.create("", 10), R.drawable.ok_ic, primaryColor, 1));

        // Compact mode shows the compact, prompt and status rows; otherwise the face frame and
        // extra frame show.
        ViewUtils.setVisible(compactRow, compact);
        ViewUtils.setVisible(faceFrame, !compact);
        ViewUtils.setVisible(promptRow, compact);
        ViewUtils.setVisible(extraFrame, !compact);
        ViewUtils.setVisible(statusRow, compact);

        photoFrame.invalidate();

        resetState();

        if (stepViews == null) {
            stepViews = new HashMap<Integer, View>();
        } else {
            stepViews.clear();
        }

        stepViews.put(1, stepOneView);
        stepViews.put(2, stepTwoView);
        stepViews.put(3, stepThreeView);
    }

    /**
     * Clears any cumulative recognition statistics, resetting to brand-new-initialized state.
     */
    public final void resetState() {
        // After any update this holds the smallest code reported, never more than 3.
        bestFaceStatus = 3;

        highestBrightness = 0;
        energySum = 0;
        energySamples = 0;

        noiseFeedback = null;
        faceFeedback = null;
        lightFeedback = null;
    }

    /**
     * Gets the best {@code FaceRecognizerState.FACE_STATUS_xxx} that has ever been cycled into this view.
     */
    public int getBestFaceStatus() {
        return bestFaceStatus;
    }

    /**
     * Gets the highest brightness level seen by this view.
     */
    public float getHighestBrightness() {
        return highestBrightness;
    }

    /**
     * Gets the average energy value.
     */
    public float getAverageEnergy() {
        // Guards 0/0, which gives NaN for floats, so this returns 0 before any voice update.
        // Example: a sum of 1.5 over 3 samples gives 0.5.
        if (energySamples != 0) {
            return energySum / energySamples;
        }

        return 0;
    }

    /*
     * (non-Javadoc)
     * @see com.veldenia.smma.model.RecognitionSession.RecognitionStateListener#onFaceStateUpdated(com.veldenia.smma.FaceRecognizerState)
     */
    @Override
    public void onFaceStateUpdated(FaceRecognizerState state) {
        StatusFeedback faceItem;
        // determine and set the color status for the Feedback Frame
        // retrieve the associated StatusFeedback for this FaceStatus code

        int fs = state.getFaceStatus();

        // The face status must be 0 to 3; other codes have no entry.
        faceItem = faceFeedbackMap.get(fs);

        faceFeedback = faceItem.message;

        if (fs < bestFaceStatus) {
            bestFaceStatus = fs;
        }

        if (faceStatus != fs) {
            faceStatus = fs;
            photoFrame.setStrokeColor(faceItem.color);
        }

        // determine best video brightness seen by this view
        float br = state.getBrightness();
        if (br > highestBrightness) {
            highestBrightness = br;
        }

        // determine the color status for the Light feedback bar
        // retrieve the associated StatusFeedback for this LightStatus code
        int ls = state.getLightStatus();

        StatusFeedback feedback = lightFeedbackMap.get(ls);

        lightFeedback = feedback.message;

        // Bar color and progress are applied on every update, the two icons only when the code
        // changes.
        UiHelper.setProgressColor(lightBar, feedback.color);
        lightBar.setProgress(feedback.progress);

        if (lightStatus != ls) {
            lightStatus = ls;
            // Both the face-frame icon and the compact-row icon are updated, so either layout
            // stays current.
            lightIcon.setImageResource(feedback.iconResId);
            lightIconAlt.setImageResource(feedback.iconResId);
        }

        // Runs after the face and light messages are stored, so the hint weighs them against the
        // latest noise message.
        refreshHint();
    }

    /*
     * (non-Javadoc)
     * @see com.veldenia.smma.model.RecognitionSession.RecognitionStateListener#onVoiceStateUpdated(com.veldenia.smma.VoiceRecognizerState)
     */
    @Override
    public void onVoiceStateUpdated(VoiceRecognizerState state) {

        // mark the steps reached by the good endpoints so far

        int newEndpoints = (int) state.getNumGoodEndpoints();
        // The count only rises. Each step numbered at or below it is selected, so 2 endpoints
        // select steps 1 and 2.
        if (newEndpoints > goodEndpoints) {
            goodEndpoints = newEndpoints;
            Iterator<Map.Entry<Integer, View>> stepIterator = stepViews.entrySet().iterator();
            while (stepIterator.hasNext()) {
                Map.Entry<Integer, View> item = stepIterator.next();
                int step = item.getKey();
                View view = item.getValue();
                if (view != null) {
                    view.setSelected(step <= goodEndpoints);
                }
            }
        }

        if (state.isDone()) {
            showPromptResource(R.string.face_enrolling_prompt, "");
        }

        int ns = state.getNoiseStatus();

        StatusFeedback feedback = noiseFeedbackMap.get(ns);

        noiseFeedback = feedback.message;

        UiHelper.setProgressColor(noiseBar, feedback.color);
        noiseBar.setProgress(feedback.progress);

        if (noiseStatus != ns) {
            noiseStatus = ns;
            noiseIcon.setImageResource(feedback.iconResId);
            noiseIconAlt.setImageResource(feedback.iconResId);
        }

        float energy = state.getEnergy();
        energySum += energy;
        ++energySamples;
        setEnergyLevel(energy);

        refreshHint();
    }

    @Override
    public void onVoiceUnavailable() {
        // The flags are never cleared here, so after face and then voice fail, the message becomes
        // bothUnavailableText.
        voiceUnavailable = true;
        showUnavailableDialog();
    }

    @Override
    public void onFaceUnavailable() {
        faceUnavailable = true;
        showUnavailableDialog();
    }

    /**
     * Shows modality unavailable dialog for corresponding mode.
     */
    private void showUnavailableDialog() {
        // The three texts stay null until setFallbackMessages is called.
        final String msg;
        if (faceUnavailable && voiceUnavailable) {
            msg = bothUnavailableText;
        } else if (faceUnavailable) {
            msg = faceUnavailableText;
        } else if (voiceUnavailable) {
            msg = voiceUnavailableText;
        } else {
            msg = "";
        }



        AppLockDialog builder = new AppLockDialog(getContext());

        AlertDialog existingDialog = dialogRef.get();
        // A dialog that is still showing gets the new message instead of a second dialog
        // appearing.
        if (existingDialog != null && existingDialog.isShowing()) {
            existingDialog.setMessage(msg);
        } else {
            // Shown non-cancelable; the OK click is routed through
            // FeedbackClickListener.create(this).
            @SuppressWarnings("deprecation")
            AlertDialog dialog = builder.setCancelable(false)
                                       .setMessage(msg)
                                       .setTitle(R.string.enroll_unavailable_prompt_title)
                                       .setPositiveButton(android.R.string.ok, FeedbackClickListener.create(this))
                                       .show();

            // Held weakly so this view does not keep a closed dialog alive; get() can return null
            // later.
            dialogRef = new WeakReference<AlertDialog>(dialog);
        }
    }

    /**
     * Should be called before resuming a session, to set the messages to show if a modality is found to be
     * non-responsive.
     *
     * @param faceUnavailableText
     *        the text to show if face is enabled but unavailable.
     * @param voiceUnavailableText
     *        the text to show if voice is enabled but unavailable.
     * @param bothUnavailableText
     *        the text to show if both are enabled but unavailable.
     * @param finishListener
     *        a listener to run when this view is dismissed.
     */
    public final void setFallbackMessages(String faceUnavailableText, String voiceUnavailableText,
            String bothUnavailableText, FinishListener finishListener) {
        this.faceUnavailableText = faceUnavailableText;
        this.voiceUnavailableText = voiceUnavailableText;
        this.bothUnavailableText = bothUnavailableText;
        this.finishListener = finishListener;
    }

    public void setPrompt(int mainPrompt, int passcodePrompt) {
        showPrompt(getContext().getString(mainPrompt), getContext().getString(passcodePrompt));
    }

    public final void showPromptResource(int mainPrompt, String subprompt) {
        showPrompt(getContext().getString(mainPrompt), subprompt);
    }

    /**
     * Shows prompt message to user.
     *
     * @param mainPrompt
     *        Primary prompt message.
     * @param subprompt
     *        Secondary prompt message.
     */
    public final void showPrompt(final String mainPrompt, final String subprompt) {
        ViewUtils.setText(this.promptView, mainPrompt);
        ViewUtils.setUnlockPhrase(getContext(), this.subtitleView, subprompt);

        boolean mainPromptOnly = false;

        // Text is 20 sp when only the main prompt has text, and 14 sp otherwise.
        if (!TextUtils.isEmpty(mainPrompt) && TextUtils.isEmpty(subprompt)) {
            mainPromptOnly = true;
        }

        promptView.setTextSize(mainPromptOnly ? 20 : 14);

        // Always contains at least the separating space, so its length is never 0. As a result,
        // animate is true only while lastPrompt is still the initial empty string.
        final String newPrompt = mainPrompt + " " + subprompt;

        logger.debug("Setting prompt to " + newPrompt);

        // The main text is set even when the prompt is unchanged and the method returns early.
        promptView.setText(mainPrompt);

        boolean animate = false;

        if (!newPrompt.equals(lastPrompt)) {
            animate = (newPrompt.length() == 0) || (lastPrompt.length() == 0);
        }

        if (newPrompt.equals(lastPrompt)) {
            return;
        }

        lastPrompt = newPrompt;

        // Stops any running animation on the subtitle before a new one starts.
        subtitleView.clearAnimation();

        if (animate) {

            // Trims to empty only when both prompts are blank, e.g. " ", so the views fade out and
            // are then hidden.
            if (lastPrompt.trim().equals("")) {

                Animation animateOut = AnimationUtils.loadAnimation(getContext(), R.anim.disappear);

                animateOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Runs once the fade ends and sets both views INVISIBLE, which keeps their
                        // layout space, unlike GONE.
                        updatePromptViews(mainPrompt, subprompt, false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                subtitleView.startAnimation(animateOut);
                promptView.startAnimation(animateOut);

            } else {

                Animation animateIn = AnimationUtils.loadAnimation(getContext(), R.anim.appear);

                // Text and visibility are set before the fade-in, so the new prompt is what
                // appears.
                updatePromptViews(mainPrompt, subprompt, true);

                subtitleView.startAnimation(animateIn);
                promptView.startAnimation(animateIn);
            }

        } else {

            updatePromptViews(mainPrompt, subprompt, true);
        }

    }

    private void updatePromptViews(final String mainPromptText, final String subPromptText, boolean visible) {
        String subprompt = ViewUtils.formatUnlockPhrase(getContext(), subPromptText);

        promptView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        subtitleView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        promptView.setText(mainPromptText);
        subtitleView.setText(subprompt);
    }

    /**
     * Refreshes/updates current hint. This method gets most urgent (highest priority) message from set of any current
     * messages to be displayed to the user.
     */
    private void refreshHint() {

        Collection<ErrorMessage> filtered = Collections2.filter(
                Arrays.asList(lightFeedback, noiseFeedback, faceFeedback), new ErrorMessageNonEmptyFilter());

        // Collections.min throws on an empty collection, hence the isEmpty check. Otherwise the
        // message the comparator orders first wins.
        String message = filtered.isEmpty() ? "" : Collections.min(filtered,
                new ErrorMessagePriorityComparator()).getMsg();

        boolean visible = !TextUtils.isEmpty(message);

        ViewUtils.setVisible(hintIcon, visible);
        ViewUtils.setVisible(hintText, visible);

        // Hidden hints keep their old text; it is replaced the next time a hint shows.
        if (visible) {
            hintText.setText(message);
        }
    }

    /**
     * Sets adjusted energy reading to display to the user.
     *
     * @param level
     */
    public void setEnergyLevel(float level) {
        // The bar appears on the first voice update.
        if (energyBar.getVisibility() != View.VISIBLE) {
            energyBar.setVisibility(View.VISIBLE);
        }

        // Scales 0..1 to the bar's 0..100, e.g. 0.456 gives 46; ProgressBar clamps values above
        // 100.
        int newEnergy = Math.round(level * 100f);
        if (newEnergy != energyLevel) {
            energyLevel = newEnergy;
            energyBar.setProgress(energyLevel);
        }
    }

    public void setUnlockedAppAuthIco(int id) {
        ViewUtils.setVisible(authIcon, true);
        authIcon.setImageResource(id);
    }


    /**
     * feedbackView must not be null. Runs the finish listener first, then drops the dialog reference so the
     * next unavailable event builds a new dialog. The dialog itself is not dismissed here.
     */
    public static void notifyDismissed(AVFeedbackVVlock feedbackView) {
        if (feedbackView.finishListener != null) {
            feedbackView.finishListener.onFinished();
        }

        feedbackView.dialogRef.clear();
    }
}
