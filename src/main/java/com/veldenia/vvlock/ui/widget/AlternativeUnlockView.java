/*
 * Checks an entered PIN, password or pattern against the stored secret to unlock, building on
 * UnlockView, which owns the fields and calls back into onPasswordTextChanged, onSubmit,
 * onPatternComplete and onPatternSuccess. Each outcome goes through notifyAttempt. On success it
 * switches the login type and tells the external authenticator's listeners, and on failure it
 * counts the attempt. Either way every registered attempt listener hears the result. Callers start
 * entry with showPatternEntry or startPasswordEntry before any input can be judged.
 */
package com.veldenia.vvlock.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.haibison.android.lockpattern.widget.LockPatternView;
import com.veldenia.smma.model.ExternalAuthenticator;
import com.veldenia.tsapplock.R;

import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sensory.ListenerAuthenticator;
import sensory.UiHelper;

/**
 * A View for multiple forms of alternative unlock.
 */
public class AlternativeUnlockView extends UnlockView {

    public ListenerAuthenticator authenticator = null;

    public LengthListener lengthListener = null;

    /**
     * Incremented on each failed attempt; this class never resets it.
     */
    int failedAttempts = 0;

    /**
     * notifyAttempt iterates this set while holding its own monitor, and a HashSet keeps each
     * listener only once.
     */
    public final HashSet<UnlockAttemptListener> attemptListeners = new HashSet<>();
    private Logger log = LoggerFactory.getLogger(getClass());

    public interface LengthListener {

        void onLengthChecked(boolean valid);
    }

    public AlternativeUnlockView(Context context) {
        super(context);
    }
    public AlternativeUnlockView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    public AlternativeUnlockView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected final void setupViews(Context context, AttributeSet attrs) {
        super.setupViews(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The keyboard follows this view only while the password field itself is shown, so
        // pattern-only mode never raises it.
        if (passwordField.getVisibility() == VISIBLE) {
            if (visibility == VISIBLE) {
                UiHelper.showKeyboard(passwordField, getContext());
            } else {
                UiHelper.hideKeyboard(passwordField, getContext());
            }
        }
    }

    @Override
    protected final void onPasswordTextChanged() {
        passwordField.setError(null);
        if (null != lengthListener) {
            String pass = passwordField.getText().toString();
            // Uses a fixed minimum of four characters rather than minLength, e.g. "123" reports
            // false and "1234" reports true.
            lengthListener.onLengthChecked(pass.length() >= 4);
        }
    }

    @Override
    public final void onSubmit() {
        // With a null stored secret, every submission fails.
        final boolean result = storedSecret != null && storedSecret.equals(passwordField.getText().toString());

        if (result) {
            UiHelper.hideKeyboard(passwordField, getContext());
        } else {
            // showError also empties the field and replaces any toast already showing.
            showError(getContext().getString(isPinMode() ? R.string.err_pin : R.string.err_password));
        }
        notifyAttempt((isPinMode() ? LoginType.PIN : LoginType.PASS), result);
    }

    @Override
    protected final void onPatternComplete(final int hash, final int storedSecretHash, final List<LockPatternView.Cell> pattern) {
        showError(getContext().getString(R.string.err_pattern));
        notifyAttempt(LoginType.PATTERN, false);
    }

    @Override
    protected final void onPatternSuccess() {
        notifyAttempt(LoginType.PATTERN, true);
    }

    public final void showPatternEntry(final int secretHash) {
        // A hash of zero means no pattern is set, which hides the pattern grid and skips starting
        // entry.
        setPatternVisibility(secretHash != 0);
        if (secretHash != 0) {
            startPatternEntry(secretHash, LockPatternView.DisplayMode.Correct, 0);
            setUnlockLabel(R.string.unlock_with_pattern);
        }
    }

    public final void startPasswordEntry(final String passOrPin, final boolean isPin) {
        // A null secret hides the field and skips entry setup.
        setPasswordVisibility(passOrPin != null);
        if (passOrPin != null) {
            startCredentialEntry(passOrPin, isPin);
            setPasswordVisibility(true);
        }
    }

	private void notifyAttempt(final LoginType type, final boolean pass) {
        log.debug("unlock attempt {} {}", type, pass);
        if (pass) {
            log.debug("correct pass {}", type);
            // Switches the icon and toggle to the method that has just succeeded.
            applyLoginType(type);
            if (authenticator != null) {
                // Each listener on the authenticator is told that this authenticator succeeded.
                for (ExternalAuthenticator.ExternalAuthenticatorListener listener : authenticator.listeners) {
                    listener.onExternalAuthenticatorAuthenticated(authenticator);
                }
            }
        } else {
            failedAttempts++;
        }
		synchronized (attemptListeners) {
			for ( UnlockAttemptListener l : attemptListeners ) {
				l.onAttemptResult(pass);
			}
		}
	}

	public interface UnlockAttemptListener {
		void onAttemptResult(boolean success);
	}
}
