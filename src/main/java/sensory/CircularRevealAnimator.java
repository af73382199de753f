/*
 * Wraps an optional Animator for a reveal. When an animator is present, its end event fans out to
 * every registered EndListener. When it is null, start makes the view visible and notifies the
 * listeners straight away.
 */
package sensory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a reveal animation, or without one shows the view, and then tells the end listeners.
 */
public final class CircularRevealAnimator {

    private final View view;
    private final Animator animator;
    private final List<EndListener> listeners = new ArrayList<>();

    CircularRevealAnimator(View view, Animator animator) {
        this.view = view;
        this.animator = animator;
        // Only a real animator gets the end hook; without one, start calls notifyEnd itself.
        if (animator != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    notifyEnd();
                }
            });
        }
    }

    public void addListener(EndListener listener) {
        listeners.add(listener);
    }

    /**
     * With no animator the duration is ignored.
     */
    public void setDuration(long duration) {
        if (animator != null) {
            animator.setDuration(duration);
        }
    }

    /**
     * Add listeners before calling start: with a null animator the end is notified synchronously
     * inside this call, so a listener added afterwards is never called.
     */
    public void start() {
        if (animator != null) {
            animator.start();
        } else {
            view.setVisibility(View.VISIBLE);
            notifyEnd();
        }
    }

    private void notifyEnd() {
        for (EndListener listener : listeners) {
            listener.onEnd();
        }
    }

    public interface EndListener {
        void onEnd();
    }
}
