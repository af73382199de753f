/*
 * Binds the start screen's views and click handlers onto a StartFragment once the base wizard
 * binder has bound the pager indicator, and clears the same fields on unbind. Every view here is
 * looked up as required, so a layout missing one of these ids fails at bind time. Three views get
 * debounced click listeners that forward to fragment methods, while the app icon gets a long-click
 * listener whose return value comes straight from the fragment.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.byoutline.secretsauce.views.CheckableFrameLayout;
import com.veldenia.tsapplock.R;

// Generated code from Butter Knife. Do not modify!
public class StartFragment$$ViewBinder<T extends StartFragment> extends WizardFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs the WizardFragment binder first, so pagerIndicator is set before the start-screen
        // fields.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.agree_terms_container, "field 'agreeTermsContainer'");
        target.agreeTermsContainer = view;
        view = finder.findRequiredView(source, R.id.start_get_start_tv, "field 'getStartTv'");
        target.getStartTv = view;
        view = finder.findRequiredView(source, R.id.start_show_policies_tv, "field 'showPoliciesTv' and method 'onShowPoliciesClick'");
        target.showPoliciesTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowPoliciesClick();
            }
        });
        view = finder.findRequiredView(source, R.id.start_wizard, "field 'startWizardBtn' and method 'onStartWizardClick'");
        target.startWizardBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartWizardClick();
            }
        });
        view = finder.findRequiredView(source, R.id.agree_terms_chfl, "field 'agreeChfl' and method 'onAgreeTermsChecked'");
        // The found view is cast to CheckableFrameLayout; the field name in the message identifies
        // the binding if that cast fails.
        target.agreeChfl = finder.castView(view, R.id.agree_terms_chfl, "field 'agreeChfl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through castParam as the CheckableFrameLayout
                // argument that onAgreeTermsChecked expects.
                target.onAgreeTermsChecked(finder.<CheckableFrameLayout>castParam(p0, "doClick", 0, "onAgreeTermsChecked", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.start_applock_ico_iv, "method 'onApplockIcoClicked'");
        // A plain listener rather than a debounced one, because a long-click must return whether
        // it consumed the event.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onApplockIcoClicked();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Only fields are cleared; the icon is bound to a method only, so it has no field to null
        // here.
        target.agreeTermsContainer = null;
        target.getStartTv = null;
        target.showPoliciesTv = null;
        target.startWizardBtn = null;
        target.agreeChfl = null;
    }
}
