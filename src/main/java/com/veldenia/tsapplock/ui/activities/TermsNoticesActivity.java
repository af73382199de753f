/*
 * Shows one of two screens, chosen by a boolean extra: showLegalNotices sets the extra, while
 * showTerms leaves it out and first logs an EULA event recording the given source. onCreate builds
 * the content in code rather than from a layout, either a padded RecyclerView of notices or padded
 * terms text inside a ScrollView.
 */
package com.veldenia.tsapplock.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.ui.adapter.LegalNoticesAdapter;
import com.veldenia.vvlock.logging.VVEventType;

import sensory.BindingAdapters;
import sensory.LogEvent;

/**
 * Shows either the terms of use or the legal notices of the libraries, chosen by the intent.
 */
public class TermsNoticesActivity extends AppCompatActivity {

    /**
     * Extra key written by showLegalNotices and read in onCreate; intents from showTerms lack it,
     * so the false default picks the terms.
     */
    private static final String LEGAL_NOTICES_ARG = "legal_notices_arg";

    /**
     * Logs where the terms were opened from, then shows them.
     */
    public static void showTerms(Activity activity, String openedFrom) {
        // The event is sent through the app graph's logger before the screen opens, so
        // VVApplication.mainComponent must already be built.
        LogEvent event = new LogEvent(VVEventType.EULA);
        event.put("openedFrom", openedFrom);
        VVApplication.mainComponent.eventLogger().send(event);

        activity.startActivity(new Intent(activity, TermsNoticesActivity.class));
    }

    public static void showLegalNotices(Activity activity) {
        Intent intent = new Intent(activity, TermsNoticesActivity.class);
        intent.putExtra(LEGAL_NOTICES_ARG, true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converted from 16 dp once and used as the padding on all four sides in either branch.
        int padding = BindingAdapters.dpToPx(16.0f, this);

        if (getIntent().getBooleanExtra(LEGAL_NOTICES_ARG, false)) {
            setTitle(R.string.about_legal_notices);
            // The paragraphs only, without the device information header.
            RecyclerView list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(new LegalNoticesAdapter(this, (byte) 0));
            list.setPadding(padding, padding, padding, padding);
            setContentView(list);
        } else {
            setTitle(R.string.about_terms);
            TextView termsText = new TextView(this);
            termsText.setText(R.string.terms_text);
            termsText.setPadding(padding, padding, padding, padding);
            // A ScrollView takes a single direct child, so long terms text scrolls by wrapping the
            // one TextView.
            ScrollView scrollView = new ScrollView(this);
            scrollView.addView(termsText);
            setContentView(scrollView);
        }
    }
}
