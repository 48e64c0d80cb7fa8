/*
 * Runs an AnimatorSet on one target View and restores the view's transform around it. Subclasses
 * fill mAnimatorSet in prepare(). start() first resets the view, then calls prepare(), applies the
 * repeat setting to every child, optionally adds a listener that resets the view when the set
 * ends, and then starts the set. The setters write straight to the shared set or fields and return
 * this for chaining. setTarget must come before start or reset, since reset reads mTarget.
 */
package com.melveren.yongche.common.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.List;

/**
 * Abstract class of View Animator
 */
public abstract class BaseViewAnimator {
    protected AnimatorSet mAnimatorSet;
    private boolean mRest;
    /**
     * 0 keeps the children's own repeat counts; a positive n means n plays in all, and a negative
     * value is passed through unchanged.
     */
    private int mRepeat;
    protected View mTarget;

    public BaseViewAnimator() {
        mAnimatorSet = new AnimatorSet();
    }

    abstract protected void prepare();

    public void start() {
        reset();
        prepare();

        if (mRepeat != 0) {
            for (Animator animator : mAnimatorSet.getChildAnimations()) {
                // prepare must only add ValueAnimator children (ObjectAnimator counts), or this
                // cast throws ClassCastException.
                ValueAnimator valueAnimator = (ValueAnimator) animator;
                // Example: mRepeat 3 gives repeat count 2, so each child plays three times; -1
                // stays -1, which ValueAnimator treats as INFINITE.
                valueAnimator.setRepeatCount(mRepeat > 0 ? mRepeat - 1 : mRepeat);
            }
        }

        if (mRest) {
            mAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    reset();
                }
            });
        }
        mAnimatorSet.start();
    }

    public void reset() {
        mTarget.setAlpha(1);
        mTarget.setScaleX(1);
        mTarget.setScaleY(1);
        mTarget.setTranslationX(0);
        mTarget.setTranslationY(0);
        mTarget.setRotation(0);
        mTarget.setRotationX(0);
        mTarget.setRotationY(0);
        // An unmeasured view has width and height 0, so the pivot lands on its top-left corner.
        mTarget.setPivotX(mTarget.getMeasuredWidth()/2f);
        mTarget.setPivotY(mTarget.getMeasuredHeight()/2f);
    }

    public void cancel() {
        mAnimatorSet.cancel();
    }

    public boolean isRunning() {
        return mAnimatorSet.isRunning();
    }

    public boolean isStarted() {
        return mAnimatorSet.isStarted();
    }

    public BaseViewAnimator addAnimatorListener(Animator.AnimatorListener l) {
        mAnimatorSet.addListener(l);
        return this;
    }

    public BaseViewAnimator addAllListeners(List<Animator.AnimatorListener> listeners) {
        for (Animator.AnimatorListener listener : listeners) {
            mAnimatorSet.addListener(listener);
        }
        return this;

    }

    public void removeAnimatorListener(Animator.AnimatorListener l) {
        mAnimatorSet.removeListener(l);
    }

    public void removeAllListener() {
        mAnimatorSet.removeAllListeners();
    }

    public BaseViewAnimator setTarget(View target) {
        mTarget = target;
        mAnimatorSet.setTarget(target);
        return this;
    }


    public BaseViewAnimator setInterpolator(Interpolator interpolator) {
        mAnimatorSet.setInterpolator(interpolator);
        return this;
    }


    public BaseViewAnimator setDuration(long duration) {
        mAnimatorSet.setDuration(duration);
        return this;
    }

    public BaseViewAnimator setStartDelay(long delay) {
        mAnimatorSet.setStartDelay(delay);
        return this;
    }

    public BaseViewAnimator setRest(boolean reset) {
        mRest = reset;
        return this;
    }

    public BaseViewAnimator setRepeat(int repeat) {
        mRepeat = repeat;
        return this;
    }
}
