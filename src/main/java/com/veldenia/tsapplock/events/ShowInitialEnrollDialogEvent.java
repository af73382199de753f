package com.veldenia.tsapplock.events;

/**
 * Asks MainActivity to explain the initial enrollment images.
 */
public final class ShowInitialEnrollDialogEvent {
}
