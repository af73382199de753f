package com.veldenia.tsapplock.events;

/**
 * Tells the drawer that the enrollment library's badge count changed.
 */
public final class BadgeCountChangedEvent {
    public final int count;

    public BadgeCountChangedEvent(int count) {
        this.count = count;
    }
}
