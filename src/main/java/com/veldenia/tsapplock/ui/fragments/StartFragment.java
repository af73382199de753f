/*
 * Welcome page of the setup wizard: it shows a terms-agreement box, and once the box is checked it
 * reveals the start button over it with a circular animation while the policies link fades out and
 * the get-started text fades in. Pressing start posts an event that moves the wizard to the
 * phrase-choosing page. Views are bound in onCreateView and bound again by
 * WizardFragment.onViewCreated, then unbound in onDestroyView. Long-pressing the icon opens an
 * about dialog listing legal notices. Every pause logs a welcome-screen event recording whether
 * start was pressed since onStart and the last seen agreement state.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.byoutline.secretsauce.views.CheckableFrameLayout;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.ChangeWizardFragmentEvent;
import com.veldenia.tsapplock.model.WizardFragmentModel;
import com.veldenia.tsapplock.ui.activities.TermsNoticesActivity;
import com.veldenia.tsapplock.ui.adapter.LegalNoticesAdapter;
import com.veldenia.vvlock.logging.VVEventType;

import sensory.BindingAdapters;
import sensory.CircularReveal;
import sensory.CircularRevealAnimator;
import sensory.DismissOnClickListener;
import sensory.LogEvent;
import sensory.ScrollToTopRunnable;

public class StartFragment extends WizardFragment {

    /**
     * Wait between checking the box and starting the reveal: 900 / 2 = 450 ms.
     */
    private static final long INTERNAL_REVEAL_DELAY = 900 / 2;
    private static final long FADE_ANIM_DUR = 850;
    @Bind(R.id.agree_terms_container) View agreeTermsContainer;
    @Bind(R.id.start_get_start_tv) View getStartTv;
    @Bind(R.id.start_show_policies_tv) View showPoliciesTv;
    @Bind(R.id.start_wizard) View startWizardBtn;
    @Bind(R.id.agree_terms_chfl) CheckableFrameLayout agreeChfl;
    /**
     * Set only from the box's checked state in onAgreeTermsChecked and reported in onPause.
     */
    private boolean agreedToEula = false;
    /**
     * Reset in onStart and set by the start button, so each pause log covers only the current
     * start.
     */
    private boolean startPressed;

    /**
     * Runs 450 ms after the box is checked; by then onDestroyView may have nulled the bound
     * fields, so the whole reveal is skipped when agreeChfl is null. The centre is taken in the
     * box's own coordinates, e.g. a 200 x 80 box gives (100, 40), and the radius is the
     * container's larger side, e.g. 600 for a 600 x 120 container.
     */
    private final Runnable revealRunnable = () -> {
        CheckableFrameLayout chfl = agreeChfl;
        if (chfl != null) {
            int cx = (chfl.getRight() - chfl.getLeft()) / 2;
            int cy = (chfl.getBottom() - chfl.getTop()) / 2;
            BindingAdapters.setVisible(startWizardBtn, true);
            int finalRadius = Math.max(agreeTermsContainer.getWidth(),
                    agreeTermsContainer.getHeight());
            CircularRevealAnimator reveal = CircularReveal.createReveal(startWizardBtn, cx, cy,
                    finalRadius);
            // The listener hides the agreement container and disables the policies link,
            // re-checking showPoliciesTv because the view may have been unbound in the meantime.
            reveal.addListener(() -> {
                BindingAdapters.setVisible(agreeTermsContainer, false);
                if (showPoliciesTv != null) {
                    showPoliciesTv.setClickable(false);
                }
            });

            reveal.setDuration(FADE_ANIM_DUR);
            reveal.start();

            showPoliciesTv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_long));
            BindingAdapters.setVisible(getStartTv, true);
            getStartTv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_long));
        }
    };

    public StartFragment() {
    }

    public static StartFragment newInstance() {
        return new StartFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_start, container, false);
        // Binding before returning makes the fields available to onViewCreated, where
        // WizardFragment binds again.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the fields are null, which is what the null checks in revealRunnable rely on.
        ButterKnife.unbind(this);
    }

    @Override
    public WizardFragmentModel.WizardPage getWizardPage() {
        return WizardFragmentModel.WizardPage.WELCOME;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The box is unchecked on every resume; agreedToEula keeps its last value.
        agreeChfl.setChecked(false);
    }

    @Override
    public int getTitleRes() {
        return R.string.empty;
    }

    @OnClick(R.id.start_show_policies_tv)
    public void onShowPoliciesClick() {
        TermsNoticesActivity.showTerms(getActivity(), "start_screen");
    }

    @OnClick(R.id.agree_terms_chfl)
    public void onAgreeTermsChecked(CheckableFrameLayout chfl) {
        agreedToEula = chfl.isChecked();
        if (agreedToEula) {
            // Making the box unclickable after agreement stops further clicks from posting the
            // reveal a second time.
            chfl.setClickable(false);
            // Posting on the container runs the reveal on the UI thread after
            // INTERNAL_REVEAL_DELAY.
            agreeTermsContainer.postDelayed(revealRunnable, INTERNAL_REVEAL_DELAY);
        }
    }

    @OnClick(R.id.start_wizard)
    public void onStartWizardClick() {
        startPressed = true;
        // bus is injected in WizardFragment.onViewCreated, so this needs the view to have been
        // created.
        bus.post(new ChangeWizardFragmentEvent(WizardFragmentModel.WizardPage.CHOOSE_PHRASE));
    }


    @OnLongClick(R.id.start_applock_ico_iv)
    public boolean onApplockIcoClicked() {
        Activity activity = getActivity();
        final LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent because the dialog supplies the container through setView.
        View aboutContent = inflater.inflate(R.layout.dialog_about, null);

        RecyclerView rv = ButterKnife.findById(aboutContent, R.id.about_paragraphs_rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(new LegalNoticesAdapter(activity));

        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AppLockDialogStyle)
                .setTitle(R.string.about_dlg_ttl)
                .setView(aboutContent)
                .setIcon(R.drawable.ic_launcher)
                .setPositiveButton(R.string.about_dlg_ok, DismissOnClickListener.getInstance())
                .setCancelable(true)
                .create();

        // Posted so the scroll to the top happens after the content has been laid out.
        aboutContent.post(ScrollToTopRunnable.create(aboutContent));
        VVApplication.mainComponent.eventLogger().logType(VVEventType.OPEN_ABOUT);
        dialog.show();
        // Returning false reports the long-click as not consumed.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the flag on each start so the pause log reflects only this visit.
        startPressed = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sent on every pause, including when the wizard moves on to the next page.
        LogEvent logEvent = new LogEvent(VVEventType.WELCOME_SCREEN);
        logEvent.put("startPressed", startPressed);
        logEvent.put("agreedToEula", agreedToEula);
        eventLogger.send(logEvent);
    }
}
