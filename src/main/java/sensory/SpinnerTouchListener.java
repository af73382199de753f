/*
 * Reports spinner selections made by the user and skips those made in code. A touch sets a flag,
 * and the next onItemSelected clears it and notifies the listener. Selections made without a
 * touch, including the initial one after layout, are therefore not reported.
 */
package sensory;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

public final class SpinnerTouchListener implements View.OnTouchListener, AdapterView.OnItemSelectedListener {

    private boolean touched = false;
    private OnUserSelectListener listener;

    public static void attach(Spinner spinner, SpinnerTouchListener.OnUserSelectListener listener) {
        SpinnerTouchListener instance = new SpinnerTouchListener();
        instance.listener = listener;

        // A null spinner is accepted; the instance is created but never attached.
        if (spinner != null) {
            spinner.setOnTouchListener(instance);
            spinner.setOnItemSelectedListener(instance);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touched = true;
        // Returning false leaves the touch to the spinner, so it still opens normally.
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Picking the already selected item fires no onItemSelected, so the flag can stay set
        // until a later selection.
        if(touched) {
            touched = false;
            if (listener != null) {
                listener.onUserItemSelected(parent, position);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    public interface OnUserSelectListener {
        void onUserItemSelected(AdapterView<?> parent, int position);
    }
}
