package com.veldenia.tsapplock.managers;

import java.io.Serializable;

/**
 * The unlock phrase chosen during enrollment: a preset one or one the user typed. Serializable, so
 * it can travel in fragment arguments.
 */
public final class UnlockPhraseManager implements Serializable {
    private String unlockPhrase;
    private boolean customUnlockPhrase;

    public String getUnlockPhrase() {
        return unlockPhrase;
    }

    /**
     * @param custom whether the user typed the phrase rather than picking a preset
     */
    public void setUnlockPhrase(String unlockPhrase, boolean custom) {
        this.unlockPhrase = unlockPhrase;
        this.customUnlockPhrase = custom;
    }

    /**
     * False while no phrase, or an empty one, is set.
     */
    public boolean isUnlockPhraseSet() {
        return unlockPhrase != null && unlockPhrase.length() > 0;
    }

    public boolean isCustomUnlockPhrase() {
        return customUnlockPhrase;
    }
}
