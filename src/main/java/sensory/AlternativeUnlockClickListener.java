package sensory;

import android.view.View;

import com.veldenia.tsapplock.ui.wizard.PINPatternFragment$1;

final public class AlternativeUnlockClickListener implements View.OnClickListener {

    private final PINPatternFragment$1 binding;

    private AlternativeUnlockClickListener(PINPatternFragment$1 binding) {
        this.binding = binding;
    }

    public static View.OnClickListener create(PINPatternFragment$1 binding) {
        return new AlternativeUnlockClickListener(binding);
    }

    @Override
    public void onClick(View v) {
        // binding.fragment is read at click time, so it must be set by then. The unlocker is reset
        // before the positive button is hidden.
        binding.fragment.altUnlocker.reset();
        binding.fragment.setPositiveButtonVisible(false);
    }
}
