/*
 * Shows help options and records which help path the user took. A FAQ click logs FAQ and posts a
 * request to open a support page in the web activity. An email click logs email and posts a
 * feedback email event. If neither was clicked by the time the view is destroyed, it logs none;
 * the sent flag is kept across recreation through the saved state.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.ShowFeedbackEmailEvent;
import com.veldenia.tsapplock.events.ShowURLInWebActivity;
import com.veldenia.vvlock.logging.VVEventType;

import sensory.LogEvent;
import sensory.TabHostFragment;
import com.squareup.otto.Bus;

public class HelpFragment extends TabHostFragment {

    Bus bus;

    /**
     * True once a help method has been logged; it keeps onDestroyView from adding a none event.
     */
    private boolean analyticsEventSent = false;

    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_help, container, false);
        ButterKnife.bind(this, root);

        bus = VVApplication
				.mainComponent.bus();

        if (savedInstanceState != null) {
            analyticsEventSent = savedInstanceState.getBoolean(
                    "ARG_MIXPANEL_EVENT_SENT");
        }

        return root;
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreateView for the flag to survive recreation.
        outState.putBoolean("ARG_MIXPANEL_EVENT_SENT",
                analyticsEventSent);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (!analyticsEventSent) {
            logHelpMethod("none");
        }
    }

    @Override
    public final int getTitleRes() {
        return R.string.title_help;
    }

    @OnClick(R.id.help_faq_tv)
    public void onFAQClick() {
        logHelpMethod("FAQ");
        // Set after logging, so a later destroy does not also log none; repeated clicks still log
        // each time.
        analyticsEventSent = true;
        bus.post(new ShowURLInWebActivity(
                        "http://www.vendor.example/applock-support/"
                )
        );
    }

    @OnClick(R.id.help_support_email)
    public void onSupportEmailClick() {
        logHelpMethod("email");
        analyticsEventSent = true;
		// Reads the bus from the app component directly, the same accessor the bus field was
		// assigned from in onCreateView.
		VVApplication.mainComponent.bus().post(
                new ShowFeedbackEmailEvent());
    }

    /**
     * Each call sends one OPEN_HELP event carrying the given method name.
     */
    private static void logHelpMethod(String method) {
        LogEvent e = new LogEvent(VVEventType.OPEN_HELP);
        e.put("helpMethod", method);
        VVApplication.mainComponent.eventLogger()
                .send(e);
    }
}
