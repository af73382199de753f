/*
 * Shows the About tab. onCreateView inflates the layout, binds views, fetches the event bus and
 * logs an open event. onViewCreated then fills in the app, library and utility versions, the
 * library expiry and the device id. The four click handlers either post bus events or open the
 * terms and legal-notice screens. bus is set only in onCreateView, so the handlers that post to it
 * depend on that having run.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldenia.smma.smma;
import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.OpenAppInGooglePlayEvent;
import com.veldenia.tsapplock.events.ShowURLInWebActivity;
import com.veldenia.tsapplock.ui.activities.TermsNoticesActivity;
import com.veldenia.vvlock.logging.VVEventType;

import java.text.SimpleDateFormat;

import sensory.LauncherHelper;
import sensory.TabHostFragment;
import com.squareup.otto.Bus;

public class AboutFragment extends TabHostFragment {

    @Bind(R.id.about_version_tv)
    TextView appVersionTv;
    @Bind(R.id.about_smma_version_tv)
    TextView smmaVersionTv;
    @Bind(R.id.about_vvutils_version_tv)
    TextView vvutilsVersionTv;
    @Bind(R.id.about_expires_tv)
    TextView expiresTv;
    @Bind(R.id.about_device_id_tv)
    TextView deviceIdTv;
    /**
     * Set in onCreateView and used by the click handlers that post navigation events.
     */
    Bus bus;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        appVersionTv.setText(getString(R.string.about_dlg_ver, LauncherHelper.getVersionName(getContext())));

        smmaVersionTv.setText(getString(R.string.about_dlg_ver, smma.getSmmaVersion()));

        // A fixed string; it does not come from any build or library query.
        String vvUtilsVersion = "2.5.5-b158";
        vvutilsVersionTv.setText(getString(R.string.about_dlg_vvutils_ver, vvUtilsVersion));

        long smmaExpiration = smma.getSmmaExpiration();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss z");
        // An expiration of 0 is shown as "never". Any other value goes to SimpleDateFormat, which
        // accepts a Number and reads it as epoch milliseconds.
        String expireString = smmaExpiration == 0L
            ? getString(R.string.smma_expire_never)
            : sdf.format(smmaExpiration);
        // The date text, or "never", is placed into the smma_version_info template.
        expireString = String.format(getString(R.string.smma_version_info), expireString);
        expiresTv.setText(expireString);

        String deviceId = LauncherHelper.getDeviceId(getContext());
        deviceIdTv.setText(deviceId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View aboutView = inflater.inflate(R.layout.fragment_about, container, false);
        // bind the views
        ButterKnife.bind(this, aboutView);

        bus = VVApplication.mainComponent.bus();

        // Logged on every view creation, so returning to the tab logs it again.
        VVApplication.mainComponent.eventLogger().logType(VVEventType.OPEN_ABOUT);

        return aboutView;

    }

    @Override
    public final int getTitleRes() {
        return R.string.title_about;
    }

    @OnClick(R.id.about_sensory_page_tv)
    public void onSensoryPageClick() {
        // Opens the page inside the app's own web activity through the bus instead of an external
        // browser.
        bus.post(new ShowURLInWebActivity("http://www.vendor.example"));
    }

    @OnClick(R.id.about_terms_and_conditions_tv)
    public void onTermAndCondsClick() {
        // The second argument marks which screen opened the terms.
        TermsNoticesActivity.showTerms(getActivity(), "about_screen");
    }

    @OnClick(R.id.about_legal_notices_tv)
    public void onLegalNoticesClick() {
        VVApplication.mainComponent.eventLogger().logType(VVEventType.LEGAL_NOTICES);
        TermsNoticesActivity.showLegalNotices(getActivity());
    }

    @OnClick(R.id.about_voice_dial_google_play)
    public void onClickShowInGP() {
        // Posts the target package id and display name so a bus subscriber can open that listing
        // in Google Play.
        bus.post(new OpenAppInGooglePlayEvent("com.sensoryinc.voicedial", "VoiceDial"));
    }

}
