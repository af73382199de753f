package com.veldenia.tsapplock.events;

/**
 * Marks an object registered on a bus for its subscribe methods.
 */
public interface EventSubscriber {
}
