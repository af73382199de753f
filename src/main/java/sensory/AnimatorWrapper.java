package sensory;

import android.view.animation.Interpolator;

/**
 * Wraps an Animator2 so code outside this package can set pivot, position, duration and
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

        /**
         * The package-private constructor limits subclasses to this package.
         */
        Animator2() {
        }

        public abstract void addListener(AnimatorListener animatorListener);

        abstract void addStartListener(StartListener startListener);

        public abstract void cancel();

        public abstract int getDuration();

        public abstract float getProgress();

        public abstract float getFloatValue();

        public abstract long getStartTime();

        public abstract boolean isRunning();

        abstract void setDuration(int i);

        abstract void setInterpolator(Interpolator interpolator);

        abstract void setPivot(float f, float f2);

        abstract void setPosition(int i, int i2);

        public abstract void start();
    }

    /**
     * No-op callbacks for a caller that needs neither event.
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

    public void setPivot(float f, float f2) {
        this.animator.setPivot(f, f2);
    }

    /**
     * onReady is driven by the animator's start listener, not by its end, and receives this
     * wrapper rather than the Animator2.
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

    public void setPosition(int i, int i2) {
        this.animator.setPosition(i, i2);
    }

    public void setDuration(int i) {
        this.animator.setDuration(i);
    }
}
