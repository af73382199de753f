// Stand-in for byoutline SecretSauce's BaseApp, which no registry serves: only what this app calls.
package com.byoutline.secretsauce;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import sensory.Injectable;

/**
 * Application base that hands the app component's settings to SecretSauce.
 */
public abstract class BaseApp extends Application {
    /**
     * The view id that {@code BaseActivity.showFragment} puts fragments into; set by init.
     */
    public static int containerId;

    protected void init(Injectable component) {
        containerId = component.getContainerId();
    }

    /**
     * The default shared preferences of the application.
     */
    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }
}
