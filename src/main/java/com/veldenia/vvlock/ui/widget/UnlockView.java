/*
 * Lays out and drives a lock screen that can take a pattern, a PIN or a password, with an
 * emergency call button and a show/hide toggle. Each constructor runs setupViews, which inflates
 * the child views; judging the input is left to subclasses through onPasswordTextChanged,
 * onSubmit, onPatternComplete and onPatternSuccess. The state shared across calls is loginType,
 * the stored secret text and minLength, which setLoginType, startCredentialEntry and
 * startPatternEntry set up. The input type and toggle text are derived from loginType. Static
 * helpers let the outside click and editor listeners call back into a given view.
 */
package com.veldenia.vvlock.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.haibison.android.lockpattern.widget.LockPatternView;
import com.haibison.android.lockpattern.widget.LockPatternView_v14;
import com.veldenia.tsapplock.R;

import java.util.List;

import sensory.BindingAdapters;
import sensory.EditorActionListener;
import sensory.PatternCodec;
import sensory.UiHelper;
import sensory.PasswordFieldClickListener;
import sensory.EmergencyButtonClickListener;
import sensory.ShowHideClickListener;

/**
 * Lock view with support for Pattern, PIN, Password unlock & Emergency call.
 */
public abstract class UnlockView extends LinearLayout {


    /**
     * Volatile, so a value written on one thread is seen by others; subclasses compare the entered
     * length against it.
     */
    protected volatile int minLength = 0;

    protected EditText passwordField = null;

    /**
     * Plain text that subclasses compare with the field's content; null means no secret is stored,
     * as setUpPasswordField leaves it.
     */
    protected String storedSecret = null;

    public enum LoginType {
        NONE ("None", "NONE"),
        PIN ("PIN", "PIN"),
        PASS("Password", "PASS"),
        PATTERN("Pattern", "PATT");

        private final String name;

        /**
         * Short code for each type, separate from the display name that toString returns.
         */
        public final String eventValue;

        LoginType(String name, String eventValue) {
            this.name = name;
            this.eventValue = eventValue;
        }

        @Override
        public final String toString() {
            return name;
        }
    }

    public LoginType loginType = LoginType.NONE;
    public TextView unlockLabel = null;
    public LockPatternView_v14 patternView = null;

    private View emergencyButton;
    private ImageView methodIcon;

    private AppCompatCheckBox showHideCheckBox;

    private Toast toast;

    public UnlockView(Context context) {
        super(context);
        // setupViews runs inside this constructor, so a subclass override runs before that
        // subclass's own field initializers have run.
        setupViews(context, null);
    }

    public UnlockView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupViews(context, attributeSet);
    }

    public UnlockView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setupViews(context, attributeSet);
    }
    protected void setupViews(Context context, AttributeSet attrs) {
        // Inflated into this layout, so the ids below are found among this view's own children.
        LayoutInflater.from(context).inflate(R.layout.view_alt_unlocker, this);
        unlockLabel = (TextView) findViewById(R.id.alt_unlock_label_tv);
        methodIcon = (ImageView) findViewById(R.id.unlock_method_ic_iv);

        patternView = (LockPatternView_v14) findViewById(R.id.lock_pattern);
        passwordField = (EditText) findViewById(R.id.lock_password_et);
        emergencyButton = findViewById(R.id.emergency_button);
        showHideCheckBox = (AppCompatCheckBox) findViewById(R.id.show_hide_switch);
        // Runs while loginType is still NONE, so the box starts checked and the field gets the
        // masked text input type.
        refreshToggle();

        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.AlternativeUnlock, 0, 0);


            try {
                // Both default to true, so a view with no attributes shows the pattern and the
                // password field together.
                boolean showPattern = a.getBoolean(R.styleable.AlternativeUnlock_showPattern, true);
                boolean showPassword = a.getBoolean(R.styleable.AlternativeUnlock_showPassword, true);

                if (showPattern) {
                    this.patternView.setVisibility(VISIBLE);
                } else {
                    this.patternView.setVisibility(GONE);
                }

                if (showPassword) {
                    this.passwordField.setVisibility(VISIBLE);
                } else {
                    this.passwordField.setVisibility(GONE);
                }
            } finally {

                // Recycled in finally, so the TypedArray is released even if a lookup throws.
                a.recycle();
            }
        }
        patternView.setTactileFeedbackEnabled(true);
        patternView.setInStealthMode(false);
        passwordField.setOnEditorActionListener(EditorActionListener.create(this));



        // Only afterTextChanged is used, and it hands every edit to the subclass, including
        // programmatic setText calls.
        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onPasswordTextChanged();
            }
        });

        passwordField.setOnClickListener(PasswordFieldClickListener.create(this));
        emergencyButton.setOnClickListener(EmergencyButtonClickListener.create(this));
    }

    protected abstract void onPasswordTextChanged();

    public abstract void onSubmit();

    /**
     * What the checkbox means depends on the mode: for patterns, checked turns on stealth mode;
     * for text, checked masks the input and unchecked switches to visible-password variants. The
     * label then names the action the next click will take.
     */
    private void onToggleInputMode() {
        final boolean selected = showHideCheckBox.isChecked();
        if(loginType == UnlockView.LoginType.PATTERN) {
            patternView.setInStealthMode(selected);
        } else {
            if (selected) {
                updateInputType();
            } else {
                if(isPinMode()) {
                    passwordField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
            // Puts the cursor back at the end of the text after the input type changes.
            passwordField.setSelection(passwordField.length());
        }
        showHideCheckBox.setText(selected ? R.string.show_pass : R.string.hide_pass);
    }

    public final void refreshToggle() {
        // In pattern mode the box starts unchecked; in every other mode it starts checked, which
        // masks the text.
        boolean visible = loginType == UnlockView.LoginType.PATTERN;
        showHideCheckBox.setText(visible ? R.string.hide_pass : R.string.show_pass);
        showHideCheckBox.setChecked(!visible);
        showHideCheckBox.setOnClickListener(ShowHideClickListener.create(this));
        // Applies the new checkbox state at once rather than waiting for a click.
        onToggleInputMode();
    }

    public final void startCredentialEntry(final String passOrPin, final boolean isPin) {
        // loginType is set before updateInputType runs, so the field type matches, e.g. isPin true
        // gives a numeric password field; the setText below also runs the text watcher.
        loginType = isPin ? UnlockView.LoginType.PIN : UnlockView.LoginType.PASS;
        setUnlockLabel(isPin ? R.string.enter_pin : R.string.enter_password);
        storedSecret = passOrPin;
        passwordField.setText("");
         updateInputType();

    }
    public void setUnlockLabel(int labelTextId) {
        unlockLabel.setText(labelTextId);
    }

    public final boolean isPinMode() {
        return loginType == UnlockView.LoginType.PIN;
    }

    public void setPatternVisibility(final boolean visible) {
        BindingAdapters.setVisible(patternView, visible);
    }

    public final void startPatternEntry(final int secretHash, final LockPatternView.DisplayMode displayMode, final int resultHash) {
        loginType = UnlockView.LoginType.PATTERN;


        // The listener captures secretHash, so each call replaces the pattern that input is
        // compared against.
        patternView.onPatternListener = new LockPatternView.OnPatternListener() {
            @Override
            public final void onPatternStart() {
                UnlockView.this.clearAnimation();
            }

            @Override
            public final void onPatternDetected(final List<LockPatternView.Cell> cells) {
                final int hash = PatternCodec.encode(cells);
                // A hash equal to the stored one succeeds at once; any other goes through
                // verifyPattern, which shows it as wrong before telling the subclass.
                if (secretHash == hash) {
                    onPatternSuccess();
                } else {
                    verifyPattern(hash, secretHash);
                }
            }
        };

        // resultHash is decoded and shown in the given display mode as the starting pattern.
        patternView.setPattern(displayMode, PatternCodec.decode(resultHash));
    }

    protected abstract void onPatternComplete(final int hash, final int storedSecretHash, final List<LockPatternView.Cell> pattern);

    protected abstract void onPatternSuccess();

    /**
     * Called when an entered pattern does not match the stored one.
     */
    protected final void verifyPattern(final int patternHash, int storedSecretHash) {
        // Rebuilt from the hash rather than taken from the detected cells, so the decoded form is
        // what appears in red.
        final List<LockPatternView.Cell> pattern = PatternCodec.decode(patternHash);
        patternView.setPattern(LockPatternView.DisplayMode.Wrong, pattern);
        onPatternComplete(patternHash, storedSecretHash, pattern);
    }

    public final EditText getPasswordField() {
        return passwordField;
    }

    public void setPasswordVisibility(final boolean visible) {
        BindingAdapters.setVisible(passwordField, visible);
    }

    public void setPasswordHint(int stringId) {
        String hintText = getContext().getString(stringId);
        passwordField.setHint(hintText);
        updateInputType();
    }

    private void updateInputType() {
        if (isPinMode()) {
            passwordField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else {
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    public final void showError(final String errorText) {
        // A null message only clears the field's error. A message also empties the field, which
        // runs the text watcher, and cancels any toast still showing so that messages don't stack.
        passwordField.setError(errorText);
        if (errorText != null) {
            passwordField.setText("");
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(getContext(), errorText, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public final void setPatternInputEnabled(final boolean enabled) {
        if (enabled) {
            patternView.inputEnabled = false;
        } else {
            patternView.inputEnabled = true;
        }
    }

    public void setMinPinPasswordPatternLength(int minLength) {
        this.minLength = minLength;
    }

    public final void setLoginType(final LoginType lt) {
        this.loginType = lt;
        updateIcon(lt);


        // Only PASS, PIN and PATTERN change the views; NONE changes just the icon and the toggle.
        switch(lt) {
            case PASS: {
                setUpPasswordField(R.string.password_hint1, false);
            }
            break;
            case PIN: {
                setUpPasswordField(R.string.pin_hint1, true);
            }
            break;
            case PATTERN: {
                setPatternInputEnabled(false);
                setMinPinPasswordPatternLength(4);
                showError(null);
                setVisibility(View.VISIBLE);
                setPatternVisibility(true);
                setPasswordVisibility(false);
                setUnlockLabel(R.string.unlock_with_pattern);
            }
            break;
        }

        // Runs last, so the toggle reflects the new loginType.
        refreshToggle();
    }

    private void updateIcon(final LoginType lt) {
        // Stays 0 for NONE, and setImageResource(0) clears the icon.
        int iconRes = 0;
        switch(lt) {
            case PASS: {
                iconRes = R.drawable.password_ic;
            }
            break;
            case PIN: {
                iconRes = R.drawable.pin_ic;
            }
            break;
            case PATTERN: {
                iconRes = R.drawable.pattern_ic;
            }
            break;
        }
        methodIcon.setImageResource(iconRes);
    }

    private void setUpPasswordField(int passwordHint1StringId, boolean pin) {
        setVisibility(View.VISIBLE);
        setPasswordVisibility(true);
        setPatternVisibility(false);
        setMinPinPasswordPatternLength(4);
        setPasswordHint(passwordHint1StringId);
        showError(null);
        // Passing null stores no secret. The call also sets loginType from pin and empties the
        // field.
        startCredentialEntry(null, pin);
        updateInputType();
        if (null != passwordField) {
            UiHelper.showKeyboard(passwordField, getContext());
        }
    }

    /**
     * Unlike setLoginType, this changes only the icon and toggle and leaves the fields, label and
     * visibility as they are.
     */
    public final void applyLoginType(final LoginType login) {
        loginType = login;
        updateIcon(login);
        refreshToggle();
    }

    public static void clearPatternAnimation(UnlockView unlockView) {
        unlockView.clearAnimation();
    }

    public static void dialEmergency(UnlockView unlockView) {
        Intent intent = new Intent("com.android.phone.EmergencyDialer.DIAL");
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        unlockView.getContext().startActivity(intent);
    }

    public static boolean onEditorAction(UnlockView unlockView, KeyEvent event) {
        // An editor action with a null event, such as a Done key, submits at once; with a key
        // event only key-up submits, so one press submits once. true is returned in every case,
        // consuming the action.
        if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
            unlockView.onSubmit();
        }
        return true;
    }

    public static void onToggleClicked(UnlockView unlockView) {
        unlockView.onToggleInputMode();
    }


}
