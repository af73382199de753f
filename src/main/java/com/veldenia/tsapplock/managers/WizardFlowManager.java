package com.veldenia.tsapplock.managers;

/**
 * State shared by the pages of the first-run wizard.
 */
public final class WizardFlowManager {

    /**
     * How far the user watched the enrollment guide video.
     */
    public enum ViewEnrollGuideStatus {
        NO, STARTED, COMPLETED
    }

    public ViewEnrollGuideStatus enrollGuideStatus = ViewEnrollGuideStatus.NO;
}
