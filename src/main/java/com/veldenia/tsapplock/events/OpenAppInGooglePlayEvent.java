package com.veldenia.tsapplock.events;

/**
 * Asks MainActivity to open an app's store page.
 */
public final class OpenAppInGooglePlayEvent {
    public final String pkgName;
    public final String appName;

    public OpenAppInGooglePlayEvent(String pkgName, String appName) {
        this.pkgName = pkgName;
        this.appName = appName;
    }
}
