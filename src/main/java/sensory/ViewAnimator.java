/*
 * Keeps a list of animations, each paired with an int array of view states, and tracks the current
 * one. A shared listener clears currentAnimation when that animation ends.
 */
package sensory;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class ViewAnimator {

    final ArrayList<AnimationEntry> entries = new ArrayList<>();
    /**
     * Held weakly, so the view is not kept alive here. getView returns null if none was set or the
     * view was collected.
     */
    WeakReference<View> view;
    AnimationEntry currentEntry = null;
    Animation currentAnimation = null;
    private Animation.AnimationListener listener = new Animation.AnimationListener() {
        @Override
        public final void onAnimationStart(Animation animation) {
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            // Only the tracked animation clears the field, so an older animation ending late
            // leaves a newer current one in place.
            if (currentAnimation == animation) {
                currentAnimation = null;
            }
        }
    };

    public final void addAnimation(int[] viewStates, Animation animation) {
        AnimationEntry entry = new AnimationEntry(viewStates, animation);
        animation.setAnimationListener(listener);
        entries.add(entry);
    }

    final View getView() {
        if (view == null) {
            return null;
        }
        return view.get();
    }

    static final class AnimationEntry {
        final Animation animation;
        final int[] ids;

        private AnimationEntry(int[] ids, Animation animation) {
            this.ids = ids;
            this.animation = animation;
        }
    }
}
