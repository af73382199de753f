package com.veldenia.tsapplock.events;

import com.veldenia.tsapplock.model.WizardFragmentModel;

/**
 * Asks StartActivity to show the given page of the first-run wizard.
 */
public final class ChangeWizardFragmentEvent {
    public final WizardFragmentModel.WizardPage page;

    public ChangeWizardFragmentEvent(WizardFragmentModel.WizardPage page) {
        this.page = page;
    }
}
