package com.veldenia.tsapplock.events;

/**
 * Tells which tab of the applications screen is now shown.
 */
public final class TabSwitchedEvent {
    public final int tabIdx;

    public TabSwitchedEvent(int tabIdx) {
        this.tabIdx = tabIdx;
    }
}
