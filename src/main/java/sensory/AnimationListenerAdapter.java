/*
 * Adapts an Animator2.AnimatorListener onto an AnimationCallbacks, passing onStart and onEnd
 * straight through; the AnimatorWrapper given at construction is kept in the wrapper field.
 */
package sensory;

public final class AnimationListenerAdapter implements AnimatorWrapper.Animator2.AnimatorListener {
    final AnimatorWrapper wrapper;
    final AnimatorWrapper.AnimationCallbacks callbacks;

    public AnimationListenerAdapter(AnimatorWrapper animatorWrapper, AnimatorWrapper.AnimationCallbacks animationCallbacks) {
        this.wrapper = animatorWrapper;
        this.callbacks = animationCallbacks;
    }

    @Override
    public void onStart() {
        this.callbacks.onStart();
    }

    @Override
    public void onEnd() {
        this.callbacks.onEnd();
    }
}
