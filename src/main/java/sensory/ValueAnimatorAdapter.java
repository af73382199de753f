/*
 * Implements the AnimatorWrapper.Animator2 contract on top of a platform ValueAnimator, passing
 * each call straight through. The adapter creates and owns the animator for its lifetime. It
 * exposes the current value as an int or a float and the animated fraction as progress. Start and
 * lifecycle events reach the contract's listener types through animator listeners.
 */
package sensory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

final class ValueAnimatorAdapter extends AnimatorWrapper.Animator2 {

    final ValueAnimator animator;

    ValueAnimatorAdapter(){
        this.animator = new ValueAnimator();

    }

    @Override
    public final void start() {
        this.animator.start();
    }

    @Override
    public final boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public final void setInterpolator(Interpolator interpolator) {
        this.animator.setInterpolator(interpolator);
    }

    @Override
    public final void addStartListener(final StartListener listener) {
        // The callback fires on every update frame, not once, so it runs repeatedly while the
        // animation is running.
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                listener.onStart();
            }
        });
    }

    @Override
    public final void addListener(final AnimatorListener listener) {
        this.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animation) {
                // no-op
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                listener.onStart();
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
                listener.onEnd();
            }
        });
    }

    @Override
    public final void setIntValues(int begin, int end) {
        this.animator.setIntValues(begin, end);
    }

    @Override
    public final int getIntValue() {
        // The cast works only after setIntValues; after setFloatValues it throws
        // ClassCastException.
        return (int) this.animator.getAnimatedValue();
    }

    @Override
    public final void setFloatValues(float begin, float end) {
        this.animator.setFloatValues(begin, end);
    }

    @Override
    public final float getFloatValue() {
        // Needs setFloatValues to have been called; on an int animation this cast throws
        // ClassCastException.
        return (float) this.animator.getAnimatedValue();
    }

    @Override
    public final void setDuration(int duration) {
        // The int duration in milliseconds is widened to the long ValueAnimator takes, and a
        // negative value makes ValueAnimator throw IllegalArgumentException.
        this.animator.setDuration(duration);
    }

    @Override
    public final void cancel() {
        this.animator.cancel();
    }

    @Override
    public final float getProgress() {
        // Returns the fraction the animator used for its latest frame.
        return this.animator.getAnimatedFraction();
    }

    @Override
    public final long getDuration() {
        return this.animator.getDuration();
    }
}
