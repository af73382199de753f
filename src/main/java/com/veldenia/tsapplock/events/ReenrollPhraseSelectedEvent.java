package com.veldenia.tsapplock.events;

/**
 * Tells ReEnrollUserActivity that the new unlock phrase is chosen.
 */
public final class ReenrollPhraseSelectedEvent {
}
