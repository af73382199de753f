/*
 * Shows the authentication screen for a locked app. The app's package comes from the "lockedApp"
 * intent extra and is handed to an AuthenticationFragment. On creation the activity goes
 * fullscreen, gets its fields injected and posts a launch event on the security-check bus. It
 * finishes itself on every pause. The back key is turned into a jump to the home screen.
 */
package com.veldenia.tsapplock.ui.security;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.events.SecurityCheckActivityLaunchedEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sensory.AppRepository;
import sensory.AuthenticationFragment;
import sensory.EventLogger;
import sensory.StartActivityBase;
import sensory.UiHelper;

/**
 * {@code SecurityCheckActivity} is shown when a user tries to open a locked application.
 */
public final class SecurityCheckActivity extends StartActivityBase {

    public AppRepository appRepository;
    public EventLogger eventLogger;

    private Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        VVApplication.mainComponent.inject(this);
        // Posted after inject(this), so subscribers of the security-check bus are told that this
        // screen has opened.
        VVApplication.mainComponent.securityCheckBus().post(new SecurityCheckActivityLaunchedEvent());
        // Zero resource IDs turn off the enter and exit animations for this transition.
        overridePendingTransition(0, 0);


        String lockedAppPkg = getIntent().getExtras().getString("lockedApp");
        logger.debug("onCreate LOCKED_APP_PKG={}", lockedAppPkg);

        setContentView(R.layout.activity_security_check);
        final AuthenticationFragment authFragment = AuthenticationFragment.newInstance(lockedAppPkg);
        // replace() leaves only this authentication fragment inside auth_container.
        getSupportFragmentManager().beginTransaction().replace(R.id.auth_container, authFragment).commit();

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the home screen in a new task and finishes this activity instead of the
        // default back handling. Every other key gets the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UiHelper.startActivityWithAnimation(this, home);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        logger.debug("onResume SecurityCheckActivity");
    }

    @Override
    protected final void onStart() {
        super.onStart();
    }

    @Override
    protected final void onStop() {
        super.onStop();
        // Flushes the event logger on each stop. The logger is filled by inject(this) in onCreate.
        eventLogger.flush();
    }

    @Override
    public final void onPause() {
        super.onPause();
        logger.debug("onPause SecurityCheckActivity");
        // The screen is finished whenever it leaves the foreground, so the next launch goes
        // through onCreate with a new instance. The zero animations are set again for this exit.
        finish();
        overridePendingTransition(0, 0);
    }
}
