package sensory;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.animation.AnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Animator driven by a static main-looper Handler, with a frame about every 10 ms. State lives in
 * plain fields, so start and cancel belong on the main thread.
 */
final class PropertyAnimator extends AnimatorWrapper.Animator2 {
    private boolean running;
    private final int[] intValues = new int[2];
    private final float[] floatValues = new float[2];
    private float fraction;
    private long startTime;
    private Interpolator interpolator;
    /**
     * Duration in milliseconds, used when setDuration is never called.
     */
    private int duration = 200;
    private AnimatorListener listener;
    private StartListener startListener;

    // advances the animation every 10 ms while it is running
    private final Runnable frameCallback = new Runnable() {
        @Override
        public final void run() {
            if (running) {
                // Raw progress from elapsed time: 100 ms into a 200 ms run gives 0.5. A late last
                // frame gives 1.
                PropertyAnimator.this.fraction = Math.min(1f, (float) (SystemClock.uptimeMillis() - startTime) / duration);
                if (PropertyAnimator.this.interpolator != null) {
                    PropertyAnimator.this.fraction = PropertyAnimator.this.interpolator.getInterpolation(PropertyAnimator.this.fraction);
                }
                if (startListener != null) {
                    // Called on every frame, including the final one.
                    startListener.onStart();
                }
                // The frame at or past the deadline is the last one. listener.onStart() runs after
                // that frame's update.
                if (SystemClock.uptimeMillis() >= PropertyAnimator.this.startTime + ((long) PropertyAnimator.this.duration)) {
                    PropertyAnimator.this.running = false;
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            }
            // Checked outside the block above, so both natural end and cancel() stop the reposting.
            if (PropertyAnimator.this.running) {
                mainHandler.postDelayed(PropertyAnimator.this.frameCallback, 10);
            }
        }
    };

    @Override
    public final void start() {
        // Calling this while running does nothing and does not restart the timer.
        if (!running) {
            if (interpolator == null) {
                // A default interpolator is set only if none was given.
                interpolator = new AccelerateDecelerateInterpolator();
            }
            startTime = SystemClock.uptimeMillis();
            running = true;
            mainHandler.postDelayed(frameCallback, 10);
        }
    }

    @Override
    public final boolean isRunning() {
        return running;
    }

    @Override
    public final float getProgress() {
        return fraction;
    }

    @Override
    public final void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public final long getDuration() {
        return duration;
    }

    @Override
    public final void addListener(AnimatorListener animatorListener) {
        listener = animatorListener;
    }

    @Override
    public final void addStartListener(StartListener startListener) {
        this.startListener = startListener;
    }

    @Override
    public final void setIntValues(int begin, int end) {
        intValues[0] = begin;
        intValues[1] = end;
    }

    @Override
    public final int getIntValue() {
        return AnimationUtils.lerp(intValues[0], intValues[1], fraction);
    }

    @Override
    public final void setFloatValues(float begin, float end) {
        floatValues[0] = begin;
        floatValues[1] = end;
    }

    @Override
    public final float getFloatValue() {
        return AnimationUtils.lerp(floatValues[0], floatValues[1], fraction);
    }

    @Override
    public final void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public final void cancel() {
        // Removes any pending frame. listener.onEnd() is called even when nothing was running.
        running = false;
        mainHandler.removeCallbacks(frameCallback);
        if (listener != null) {
            listener.onEnd();
        }
    }

    /**
     * Because of the main looper, frames always run on the main thread, whichever thread calls
     * start().
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
