/*
 * Fixed choices for how many minutes an unlocked application stays unlocked. Each constant holds
 * its minute count, and toString returns that count as text, such as "5" for FIVE.
 */
package com.veldenia.tsapplock.model;

/**
 * Prebuilt set of Lock timout periods for unlocked applications.
 */
public enum AppUnlockPeriod {

    ZERO(0),
    ONE(1),
    FIVE(5),
    TEN(10);


    private final int periodInMin;


    AppUnlockPeriod(int periodInMin) {
        this.periodInMin = periodInMin;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.periodInMin);
    }

    public final int getPeriodInMin() {
        return this.periodInMin;
    }
}
