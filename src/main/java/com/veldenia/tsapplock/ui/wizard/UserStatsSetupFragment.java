/*
 * Guides the user to grant usage-stats access and lets the wizard finish once it is granted. On
 * every resume, access is checked again: the settings button is enabled only while access is
 * missing, and the accept button is shown only once it is granted. Pressing the settings button
 * sets a flag, so the next resume logs whether access was then granted. While the fragment is
 * resumed, a timer clicks the switch once a second through the main-thread handler, and onPause
 * stops it. Accept posts the FINISH page event.
 */
package com.veldenia.tsapplock.ui.wizard;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.events.ChangeWizardFragmentEvent;
import com.veldenia.tsapplock.model.WizardFragmentModel;
import com.veldenia.tsapplock.ui.fragments.WizardFragment;
import com.veldenia.vvlock.logging.VVEventType;

import java.util.Timer;
import java.util.TimerTask;

import sensory.BindingAdapters;
import sensory.DeviceAdminUtils;
import sensory.LogEvent;

public class UserStatsSetupFragment extends WizardFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstance)
    {
        // Inflating with a null parent means the root's layout_ attributes are not applied against
        // any container.
        View view = inflater.inflate(R.layout.fragment_user_stats_setup, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Bind(R.id.go_to_android_settings)
    View goToAndroidSettings;
    @Bind(R.id.accept_fab)
    View acceptBtn;
    @Bind(R.id.applock_checkbox)
    SwitchCompat applockChbx;

    /**
     * The handler is created with the fragment, on the thread that constructs it, and timer ticks
     * post to it.
     */
    final Handler uiHandler = new Handler();
    final Runnable clickCheckbox = new Runnable() {
        @Override
        public final void run() {
            // Each run toggles the switch through a normal click, so its click handling runs as if
            // the user tapped it.
            applockChbx.performClick();
        }
    };

    private Timer refreshTimer;
    /**
     * Set only by the settings button and cleared on the next resume, so one press yields at most
     * one USAGE_ACCESS event.
     */
    private boolean returnedFromSettings = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Logs only after the settings button was pressed, once per press: the flag is cleared
        // here.
        if (returnedFromSettings) {
            returnedFromSettings = false;
            LogEvent logEvent = new LogEvent(VVEventType.USAGE_ACCESS);
            // The access state logged is the one found on return from settings.
            logEvent.put("usageAccessEnabled", DeviceAdminUtils.hasUsageStatsAccess(getActivity()));
            eventLogger.send(logEvent);
        }

        boolean hasUsageStats = DeviceAdminUtils.hasUsageStatsAccess(getActivity());

        // The two views use opposite conditions, so exactly one path forward is active at a time.
        goToAndroidSettings.setEnabled(!hasUsageStats);
        BindingAdapters.setVisible(acceptBtn, hasUsageStats);

        // Posts a switch click to the main thread every 1000 ms, starting at once. TimerTask runs
        // on the timer's own thread, so the click goes through uiHandler. A new Timer is made on
        // each pass, so onPause() must cancel the previous one.
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                uiHandler.post(clickCheckbox);
            }
        }, 0, 1000);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // A timer created in onResume always exists here, because onPause follows onResume in the
        // fragment lifecycle. Cancelling it stops further switch clicks while the fragment is
        // paused.
        refreshTimer.cancel();
        refreshTimer = null;
    }

    @Override
    public final WizardFragmentModel.WizardPage getWizardPage() {
        return WizardFragmentModel.WizardPage.FINAL;
    }

    @Override
    public final int getTitleRes() {
        return R.string.empty;
    }

    @OnClick(R.id.go_to_android_settings)
    public void onGoToAndroidSettingsClick() {
        // The flag is set before leaving, so the resume that follows the return from settings logs
        // the outcome.
        returnedFromSettings = true;
        DeviceAdminUtils.openUsageAccessSettings(getActivity());
    }

    @OnClick(R.id.accept_fab)
    public void onAcceptClick() {
        bus.post(new ChangeWizardFragmentEvent(WizardFragmentModel.WizardPage.FINISH));
    }
}
