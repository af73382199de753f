package com.veldenia.tsapplock.events;

/**
 * Asks MainActivity to open the feedback e-mail.
 */
public final class ShowFeedbackEmailEvent {
}
