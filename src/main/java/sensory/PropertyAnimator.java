package sensory;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Animator driven by a static main-looper Handler, with a frame about every 10 ms. State lives in
 * plain fields, so start and cancel belong on the main thread.
 */
final class PropertyAnimator extends ah.e {
    private boolean running;
    private final int[] intValues = new int[2];
    private final float[] floatValues = new float[2];
    private float fraction;
    private long startTime;
    private Interpolator interpolator;
    /**
     * Duration in milliseconds, used when a(int) is never called.
     */
    private int duration = 200;
    private ah.e.a listener;
    private ah.e.b startListener;

    // advances the animation every 10 ms while it is running
    private final Runnable frameCallback = new Runnable() {
        @Override
        public final void run() {
            if (running) {
                // Raw progress from elapsed time: 100 ms into a 200 ms run gives 0.5. This is not
                // clamped, so a late last frame can pass more than 1 to the interpolator.
                PropertyAnimator.this.fraction = (float) (SystemClock.uptimeMillis() - startTime) / duration;
                if (PropertyAnimator.this.interpolator != null) {
                    PropertyAnimator.this.fraction = PropertyAnimator.this.interpolator.getInterpolation(PropertyAnimator.this.fraction);
                }
                if (startListener != null) {
                    // Called on every frame, including the final one.
                    startListener.a();
                }
                // The frame at or past the deadline is the last one. listener.a() runs after that
                // frame's update.
                if (SystemClock.uptimeMillis() >= PropertyAnimator.this.startTime + ((long) PropertyAnimator.this.duration)) {
                    PropertyAnimator.this.running = false;
                    if (listener != null) {
                        listener.a();
                    }
                }
            }
            // Checked outside the block above, so both natural end and e() stop the reposting.
            if (PropertyAnimator.this.running) {
                mainHandler.postDelayed(PropertyAnimator.this.frameCallback, 10);
            }
        }
    };

    @Override
    public final void a() {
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
    public final boolean b() {
        return running;
    }

    @Override
    public final float f() {
        return fraction;
    }

    @Override
    public final void a(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public final long g() {
        return duration;
    }

    @Override
    public final void a(ah.e.a animatorListener) {
        listener = animatorListener;
    }

    @Override
    public final void a(ah.e.b startListener) {
        this.startListener = startListener;
    }

    @Override
    public final void a(int i, int i2) {
        intValues[0] = i;
        intValues[1] = i2;
    }

    @Override
    public final int c() {
        return p.a(intValues[0], intValues[1], fraction);
    }

    @Override
    public final void a(float f, float f2) {
        floatValues[0] = f;
        floatValues[1] = f2;
    }

    @Override
    public final float d() {
        return p.a(floatValues[0], floatValues[1], fraction);
    }

    @Override
    public final void a(int i) {
        duration = i;
    }

    @Override
    public final void e() {
        // Removes any pending frame. listener.b() is called even when nothing was running.
        running = false;
        mainHandler.removeCallbacks(frameCallback);
        if (listener != null) {
            listener.b();
        }
    }

    /**
     * Because of the main looper, frames always run on the main thread, whichever thread calls
     * a().
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
