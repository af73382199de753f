/*
 * Base for the wizard pages. After the view is created it binds views, injects dependencies such
 * as bus through the application component, and then marks the subclass's page on the pager
 * indicator. Subclasses only have to report their page through getWizardPage; isEnabled returns
 * true for every page.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.model.WizardFragmentModel;
import com.veldenia.tsapplock.ui.widget.PagerIndicator;

import sensory.BooleanProvider;
import sensory.TabHostFragment;
import com.squareup.otto.Bus;

/**
 * Template for wizard fragment.
 */
public abstract class WizardFragment extends TabHostFragment implements BooleanProvider {
    @Bind(R.id.pager_indicator) PagerIndicator pagerIndicator;
    public Bus bus;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding with the runtime class runs the subclass binder too, so a page such as
        // StartFragment is bound a second time here.
        ButterKnife.bind(this, view);
        // Injection must come before anything uses bus, such as posting a page-change event.
        VVApplication.mainComponent.inject(this);
        // pagerIndicator may be null, since its binding is optional.
        WizardFragmentModel.updatePageIndicator(getWizardPage(), pagerIndicator);
    }

    public abstract WizardFragmentModel.WizardPage getWizardPage();

    @Override
    public boolean isEnabled() {
        return true;
    }
}
