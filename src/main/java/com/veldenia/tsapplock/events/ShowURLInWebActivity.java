package com.veldenia.tsapplock.events;

/**
 * Asks MainActivity to open the url in the web view screen.
 */
public final class ShowURLInWebActivity {
    public final String url;

    public ShowURLInWebActivity(String url) {
        this.url = url;
    }
}
