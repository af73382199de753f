package sensory;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Circular reveal of a view from a point. Before Lollipop the view just appears.
 */
public final class CircularReveal {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static CircularRevealAnimator createReveal(View view, int cx, int cy, int radius) {
        Animator animator = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, radius);
        }
        return new CircularRevealAnimator(view, animator);
    }
}
