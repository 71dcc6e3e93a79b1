/*
 * Drives the two chart groups of an AnimatorManager from its single driver animation. When the
 * driver starts, the sync group starts and the after group is cleared. When the driver ends
 * without a cancel, the after group starts. A cancel clears the sync group instead.
 */
package me.garsavio.widget.widget;

import android.animation.Animator;

final class AnimatorChainListener implements Animator.AnimatorListener {

    final AnimatorManager animatorChain;
    /**
     * Set on cancel because Android also calls onAnimationEnd after onAnimationCancel, and that
     * end must not start the after group.
     */
    private boolean mCanceled;

    AnimatorChainListener(AnimatorManager animatorChain) {
        this.animatorChain = animatorChain;
        mCanceled = false;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        for (AnimatedChart animatedChart : animatorChain.mSyncAnimators) {
            animatedChart.start();
        }
        for (AnimatedChart animatedChart : animatorChain.mAfterAnimators) {
            animatedChart.clear();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!mCanceled) {
            for (AnimatedChart animatedChart : animatorChain.mAfterAnimators) {
                animatedChart.start();
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        mCanceled = true;
        for (AnimatedChart animatedChart : animatorChain.mSyncAnimators) {
            animatedChart.clear();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
