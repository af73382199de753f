/*
 * Exposes an Animator2 through public setters. The four value setters each pass one call straight
 * to the package-private method of the same name, while the animator field stays public for start,
 * cancel and the getters. setCallback turns an Animator2 start notification into an
 * AnimatorCallback.onReady call that carries this wrapper. Both constructors are package-private,
 * so Animator2 can only be subclassed inside this package and AnimatorWrapper can only be
 * constructed here.
 */
package sensory;

import android.view.animation.Interpolator;

/**
 * Wraps an Animator2 so code outside this package can set float and int ranges, duration and
 * interpolator, which Animator2 keeps package-private.
 */
public final class AnimatorWrapper {
    public final Animator2 animator;

    interface HandleProvider {
        AnimatorWrapper getHandle();
    }

    public interface AnimationCallbacks {
        void onEnd();

        void onStart();
    }

    public static abstract class Animator2 {
        public interface AnimatorListener {
            void onEnd();

            void onStart();
        }

        interface StartListener {
            void onStart();
        }

        Animator2() {
        }

        public abstract void addListener(AnimatorListener animatorListener);

        abstract void addStartListener(StartListener startListener);

        public abstract void cancel();

        public abstract int getIntValue();

        public abstract float getProgress();

        public abstract float getFloatValue();

        public abstract long getDuration();

        public abstract boolean isRunning();

        abstract void setDuration(int duration);

        abstract void setInterpolator(Interpolator interpolator);

        abstract void setFloatValues(float begin, float end);

        abstract void setIntValues(int begin, int end);

        public abstract void start();
    }

    /**
     * Both methods do nothing, so it can be passed wherever AnimationCallbacks is required without
     * reacting to either event.
     */
    public static class EmptyAnimatorListener implements AnimationCallbacks {
        @Override
        public void onStart() {
        }

        @Override
        public void onEnd() {
        }
    }

    public interface AnimatorCallback {
        void onReady(AnimatorWrapper animatorWrapper);
    }

    AnimatorWrapper(Animator2 animator) {
        this.animator = animator;
    }

    public void setFloatValues(float begin, float end) {
        this.animator.setFloatValues(begin, end);
    }

    /**
     * onReady fires when the animator reports its start, not when this method is called; the
     * anonymous listener captures the callback and hands it this wrapper, not the Animator2.
     */
    public void setCallback(final AnimatorCallback callback) {
        this.animator.addStartListener(new Animator2.StartListener() {
            @Override
            public void onStart() {
                callback.onReady(AnimatorWrapper.this);
            }
        });
    }

    public void setInterpolator(Interpolator interpolator) {
        this.animator.setInterpolator(interpolator);
    }

    public void setIntValues(int begin, int end) {
        this.animator.setIntValues(begin, end);
    }

    public void setDuration(int duration) {
        this.animator.setDuration(duration);
    }
}
