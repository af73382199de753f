/*
 * Shows the current user's lock settings: a spinner for the alternate unlock method, plus actions
 * for advanced settings and re-enrollment. onCreateView injects the user store and fills the
 * spinner with every LoginType except NONE. It then preselects the user's current method and
 * attaches a touch listener whose selection opens ChangeAltActivity and logs which method was
 * opened. The click handlers either show AdvancedSettingsFragment through the host or start
 * ReEnrollUserActivity for a result.
 */
package com.veldenia.tsapplock.ui.fragments;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldenia.tsapplock.R;
import com.veldenia.tsapplock.VVApplication;
import com.veldenia.tsapplock.ui.users.ChangeAltActivity;
import com.veldenia.tsapplock.ui.users.ReEnrollUserActivity;
import com.veldenia.tsapplock.ui.widget.SameItemSelectSpinner;
import com.veldenia.vvlock.logging.VVEventType;
import com.veldenia.vvlock.model.User;
import com.veldenia.vvlock.ui.widget.UnlockView;

import java.util.ArrayList;
import java.util.Arrays;

import sensory.AppRepository;
import sensory.LogEvent;
import sensory.SpinnerTouchListener;
import sensory.TabHostFragment;
import sensory.UiHelper;
import sensory.BindingAdapters;

public class MyLockFragment extends TabHostFragment {

    @Bind(R.id.my_lock_truly_secure_hint_tv)
    TextView trulySecureHint;

    @Bind(R.id.my_lock_alternate_unlock_spinner)
    SameItemSelectSpinner alternativeMethodSpinner;

    private ArrayAdapter<UnlockView.LoginType> spinnerAdapter;

    public static MyLockFragment newInstance() {
        return new MyLockFragment();
    }

    /**
     * Injected in onCreateView before getCurrentUser is called on it; a non-null current user is
     * needed there.
     */
    public AppRepository userStore;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_mylock, container, false);

        VVApplication.mainComponent.inject(this);
        ButterKnife.bind(this, view);

        ArrayList<UnlockView.LoginType> loginTypeList = new ArrayList<>();
        loginTypeList.addAll(Arrays.asList(UnlockView.LoginType.values()));
        // NONE is removed so it cannot be chosen; spinner positions therefore follow values()
        // order with that entry left out.
        loginTypeList.remove(UnlockView.LoginType.NONE);

        spinnerAdapter = new ArrayAdapter<>(
                getActivity()
                , R.layout.custom_spinner_item
                , loginTypeList
        );

        alternativeMethodSpinner.setAdapter(spinnerAdapter);

        {
            SameItemSelectSpinner spinner = alternativeMethodSpinner;

            User user = userStore.getCurrentUser();

            // A stored pattern takes precedence; otherwise isPin picks PIN, else PASS. For
            // example, a user with no pattern and isPin true gets PIN preselected.
            UnlockView.LoginType lt = user.getPattern() != null ? UnlockView.LoginType.PATTERN :
                    user.isPin() ? UnlockView.LoginType.PIN : UnlockView.LoginType.PASS;

            spinner.setSelection(loginTypeList.indexOf(lt));
        }

        final MyLockFragment fragment = this;

        SpinnerTouchListener.attach(
                alternativeMethodSpinner,
                (parent, position) -> {

                    BindingAdapters.log("Selected: " + position);
                    UnlockView.LoginType loginType = (UnlockView.LoginType) parent.getItemAtPosition(position);

                    // Each selection opens the change screen for that type and then sends a
                    // matching log event; types other than PIN, PASS and PATTERN send none.
                    UiHelper.startActivityWithAnimation(
                            fragment.getActivity(),
                            ChangeAltActivity.createIntent(
                                    fragment.getActivity(), loginType
                            )
                    );

                    switch (loginType) {
                        case PIN:
                            fragment.eventLogger.send(new LogEvent(VVEventType.OPEN_PIN));
                            break;

                        case PASS:
                            fragment.eventLogger.send(new LogEvent(VVEventType.OPEN_PASSWORD));
                            break;

                        case PATTERN:
                            fragment.eventLogger.send(new LogEvent(VVEventType.OPEN_PATTERN));
                            break;
                    }
                }
        );

        return view;
    }

    @Override
    public final int getTitleRes() { return R.string.title_my_lock; }

    @OnClick(R.id.my_lock_advanced_settings)
    public void onAdvancedBtnClick() {
        host.showFragment(
            AdvancedSettingsFragment.newInstance(), true
        );
    }

    @OnClick(R.id.my_lock_redo_enrollment_tv)
    public void reDoEnrollmentClick() {

        // The activity, not the fragment, starts the intent, so the result with request code 1
        // arrives in the activity's onActivityResult.
        final Intent intent = new Intent(getActivity(), ReEnrollUserActivity.class);
        final Activity ctx = getActivity();

        // ActivityOptions.makeCustomAnimation needs API 16, so older devices start the same intent
        // without the fade animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ctx.startActivityForResult(
                intent
                , 1
                , ActivityOptions.makeCustomAnimation(
                    ctx, R.anim.fade_in, R.anim.disappear
                ).toBundle()
            );
        } else {
            ctx.startActivityForResult(
                intent
                , 1
            );
        }
    }
}
