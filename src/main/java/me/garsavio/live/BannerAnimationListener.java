/*
 * Animator listener for the banner layout of LiveDetailActivity that acts only when an animation
 * ends, restoring the activity's stored height-to-width ratio unless told to keep the current one.
 */
package me.garsavio.live;

import android.animation.Animator;

import me.garsavio.widget.widget.RelativeLayoutEx;

final class BannerAnimationListener implements Animator.AnimatorListener {

    final RelativeLayoutEx relativeLayout;
    final Boolean keepRatio;

    final LiveDetailActivity liveDetailActivity;

    BannerAnimationListener(LiveDetailActivity mActivity, Boolean b, RelativeLayoutEx relativeLayout) {
        this.liveDetailActivity = mActivity;
        this.keepRatio = b;
        this.relativeLayout = relativeLayout;

    }

    @Override
    public final void onAnimationStart(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // keepRatio is unboxed here, so it must not be null; when it is true the layout keeps
        // whatever size the animation left.
        if (!this.keepRatio) {
            this.relativeLayout.setHWRatio(this.liveDetailActivity.mBannerHWRatio);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }
}
