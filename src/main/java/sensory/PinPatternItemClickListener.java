/*
 * Turns a tap on a list item into a call to PINPatternFragment.onMethodSelected with the held
 * fragment and the tapped position.
 */
package sensory;

import android.view.View;
import android.widget.AdapterView;

import com.veldenia.tsapplock.ui.wizard.PINPatternFragment;

final public class PinPatternItemClickListener implements AdapterView.OnItemClickListener {

    private final PINPatternFragment fragment;

    private PinPatternItemClickListener(PINPatternFragment fragment) {
        this.fragment = fragment;
    }

    public static AdapterView.OnItemClickListener create(PINPatternFragment fragment) {
        return new PinPatternItemClickListener(fragment);
    }

    @Override
    public void onItemClick(final AdapterView parent, View view, final int position, final long id) {
        // Only the position is forwarded; parent, view and row id are ignored, so position 0
        // selects the adapter's first entry.
        PINPatternFragment.onMethodSelected(fragment, position);
    }
}
