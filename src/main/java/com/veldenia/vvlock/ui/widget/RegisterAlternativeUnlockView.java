package com.veldenia.vvlock.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import com.haibison.android.lockpattern.widget.LockPatternView;
import com.veldenia.tsapplock.R;

import java.util.List;

/**
 * A View for multiple forms of alternative unlock.
 */
public class RegisterAlternativeUnlockView extends UnlockView {
    /**
     * While this is null every callback is skipped; input is still shown but has no effect.
     */
    public RegistrationListener listener = null;


    public interface RegistrationListener {

        /**
         * Called when the entered secret matches the stored one.
         */
        void onConfirmed();

        /**
         * Called when the user has entered an acceptable pattern.
         *
         * @param secret the hash of the entered pattern
         */
        void onPatternEntered(int secret);

        /**
         * Called when the user has entered a pin or password
         *
         * @param secret the string they entered
         */
        void onPasswordEntered(String secret);

        /**
         * Called when the entered text has reached the minimum length.
         */
        void onPasswordSubmitted();

        /**
         * Called when the password the user has entered is not long enough.
         */
        void onInputTooShort();
    }


    public RegisterAlternativeUnlockView(Context context) {
        super(context);
    }

    public RegisterAlternativeUnlockView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RegisterAlternativeUnlockView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected final void onPasswordTextChanged() {
        passwordField.setError(null);
        if (null != listener) {
            // minLength stays 0 until it is set, so with no minimum every change counts as long
            // enough.
            if (minLength <= passwordField.length()) {
                passwordField.getText().toString();
                listener.onPasswordSubmitted();
            } else {
                listener.onInputTooShort();
            }
        }
    }

    @Override
    public final void onSubmit() {
        if (listener != null) {
            // A stored secret means this is the confirmation step; without one, the entry is the
            // first choice.
            final boolean result = storedSecret != null && storedSecret.equals(passwordField.getText().toString());
            if (result) {
                listener.onConfirmed();
            } else if (minLength <= passwordField.getText().toString().length()
                    || storedSecret != null) {
                // With no stored secret, showError(null) only clears the error, without a toast or
                // wiping the text. The text is read first, as showError with a message wipes it.
                final String entered = passwordField.getText().toString();
                showError(storedSecret != null ? getContext().getString(isPinMode() ? R.string.err_pin : R.string.err_password) : null);
                listener.onPasswordEntered(entered);
            } else {
                showError(getContext().getString(
                        isPinMode() ? R.string.err_pin_min_len : R.string.err_pass_min_len));
            }
        }
    }

    @Override
    protected final void onPatternComplete(final int hash, final int storedSecretHash, final List<LockPatternView.Cell> pattern) {
        if (listener != null) {
            // The minimum length applies only when no pattern is stored (hash zero or negative); a
            // confirmation is not re-checked.
            if (pattern.size() < minLength && storedSecretHash <= 0) {
                Toast.makeText(getContext(), R.string.err_pattern_min_len, Toast.LENGTH_LONG).show();
            } else {
                // A hash of zero on either side skips the mismatch check and passes the pattern
                // on.
                if (hash != 0 && storedSecretHash != 0 && hash != storedSecretHash) {
                    showError(getContext().getString(R.string.err_pattern));
                } else {
                    listener.onPatternEntered(hash);
                }
            }
        }
    }

    @Override
    protected final void onPatternSuccess() {
        if(null != listener) {
            listener.onConfirmed();
        }
    }

}
