/*
 * Maps wizard pages to positions on a pager indicator, then shows and checks the indicator for a
 * given page.
 */
package com.veldenia.tsapplock.model;

import com.veldenia.tsapplock.ui.widget.PagerIndicator;

import sensory.BindingAdapters;

public final class WizardFragmentModel {

    public enum WizardPage {
        WELCOME(0),

        CHOOSE_PHRASE(1),

        GET_READY(2),

        /**
         * Shares indicator page 2 with GET_READY, so both check the same indicator position.
         */
        GUIDE(2),

        ENROLLMENT(3),

        ALT_UNLOCK(4),

        FINAL(5),

        /**
         * Page 0 falls outside the range checked in updatePageIndicator, so FINISH, like WELCOME,
         * checks no position.
         */
        FINISH(0);

        /**
         * Pager indicator page number
         */
        public final int page;

        WizardPage(int page) {
            this.page = page;
        }
    }

    public static void updatePageIndicator(WizardPage wizardPage, PagerIndicator indicator) {
        boolean pageVisible = wizardPage != null;
        boolean indicatorVisible = indicator != null;

        BindingAdapters.setVisible(indicator, pageVisible);

        // update indicator only when both wizardPage and indicator are present
        if (indicatorVisible && pageVisible) {
            int page = wizardPage.page;
            // Pages are 1-based while check takes a 0-based index, so page 3 checks index 2; pages
            // above pagesCount are skipped.
            if ((page > 0) && (page <= indicator.pagesCount)) {
                indicator.check(page - 1);
            }
        }
    }
}
