/*
 * Lets the current user change the alternative unlock secret. It hosts a PINPatternFragment built
 * for that user and an optional UnlockView.LoginType. Callers build the launch intent with
 * createIntent, which stores the login type under the same "alt_unlock_type_arg" key that onCreate
 * reads back. If the repository has no current user, onCreate leaves the container empty.
 */
package com.veldenia.tsapplock.ui.users;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.ui.wizard.PINPatternFragment;
import com.veldenia.vvlock.model.User;
import com.veldenia.vvlock.ui.widget.UnlockView;

import sensory.EventLogger;
import sensory.StartActivityBase;
import sensory.ViewUtils;

/**
 * {@code ChangeAltActivity} is responsible for changing alternative PIN or pattern.
 */
public class ChangeAltActivity extends StartActivityBase {

    public EventLogger eventLogger;
    User user = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VVApplication.mainComponent.inject(this);
        overridePendingTransition(0, 0);

        setContentView(R.layout.fragment_activity_container);

        user = VVApplication.mainComponent.appRepository().getCurrentUser();
        if (user != null) {
            Bundle extras = getIntent().getExtras();
            UnlockView.LoginType fragmentType = null;
            // A missing bundle or a missing key leaves fragmentType null, and that null is passed
            // on to createInstance.
            if (extras != null && extras.containsKey("alt_unlock_type_arg")) {
                fragmentType = (UnlockView.LoginType) extras.getSerializable("alt_unlock_type_arg");
            }
            Fragment newFragment = PINPatternFragment.createInstance(user, fragmentType);
            ViewUtils.replaceFragment(this, newFragment);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void finish() {
        super.finish();
        // The fade animation is set after super.finish() on every finish, whichever path closes
        // the activity.
        overridePendingTransition(R.anim.fade_in, R.anim.disappear);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // eventLogger is set by inject(this) in onCreate.
        eventLogger.flush();

    }

    /**
     * Creates {@code Intent} to execute this {@code Activity}.
     *
     * @return intent to execute {@code ChangeAltActivity}.
     */
    public static Intent createIntent(Activity activity, UnlockView.LoginType loginType) {
        Intent intent = new Intent(activity, ChangeAltActivity.class);
        Bundle bundle = new Bundle();
        // This key must match the one checked in onCreate. A null loginType is still stored under
        // the key and read back as null.
        bundle.putSerializable("alt_unlock_type_arg", loginType);
        intent.putExtras(bundle);
        return intent;
    }
}
