package com.veldenia.tsapplock.events;

/**
 * Tells ReEnrollUserActivity that the new enrollment is saved.
 */
public final class ReenrollCompletedEvent {
}
