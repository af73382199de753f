package com.veldenia.tsapplock;

import android.content.Context;

import com.byoutline.secretsauce.BaseApp;

import sensory.AppComponent;
import sensory.AppComponentImpl;
import sensory.AppModule;
import sensory.AppModule2;
import sensory.AppResetter;
import sensory.DaggerApplicationComponent;
import sensory.MixpanelLogger;

/**
 * Builds the app's object graph at start-up and keeps it for the whole process.
 */
public class VVApplication extends BaseApp implements AppResetter.ResetCallback {
    /**
     * The whole app graph. Assigned in onCreate before anything can open the database.
     */
    public static AppComponent mainComponent;
    public static VVApplication instance;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // Read by every MixpanelLogger when it is built, so it is set before the graph exists.
        MixpanelLogger.token = getString(R.string.mixpanel_token);

        // The small graph SecretSauce reads: the event bus, container id, font and session id.
        DaggerApplicationComponent.Builder builder = DaggerApplicationComponent.builder();
        builder.appModule = new AppModule(this);
        DaggerApplicationComponent component = new DaggerApplicationComponent(builder, (byte) 0);
        init(component);

        // The app graph shares that component's bus. Building it reads no provider yet.
        AppComponentImpl.AppComponentBuilder appBuilder = AppComponentImpl.newBuilder();
        appBuilder.module = new AppModule2(this, component.getBus());
        mainComponent = new AppComponentImpl(appBuilder, (byte) 0);
        mainComponent.inject(this);
    }

    /**
     * After a hard reset the repository reloads the emptied tables, so its old user and apps are
     * not saved back.
     */
    @Override
    public void onReset() {
        mainComponent.appRepository().load();
    }
}
