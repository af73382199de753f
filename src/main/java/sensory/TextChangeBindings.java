/*
 * Adapts Android's TextWatcher to a one-method callback. TextChangedWatcher leaves the before and
 * after hooks empty and passes each onTextChanged on with only the text.
 */
package sensory;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A text watcher for the bindings that passes on only the new text.
 */
public final class TextChangeBindings {

    public interface OnTextChanged {
        void onTextChanged(CharSequence text);
    }

    public static final class TextChangedWatcher implements TextWatcher {
        private final OnTextChanged callback;

        public TextChangedWatcher(OnTextChanged callback) {
            this.callback = callback;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The start, before and count values are dropped. s holds the whole current text, not
            // just the changed range.
            callback.onTextChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
