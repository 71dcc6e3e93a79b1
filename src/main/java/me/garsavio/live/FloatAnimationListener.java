/*
 * Animation listener for the floating notice on LiveDetailActivity; when one float's animation
 * ends it either hides the float area or shows the next queued float.
 */
package me.garsavio.live;

import android.view.View;
import android.view.animation.Animation;

final class FloatAnimationListener implements Animation.AnimationListener {

    final LiveDetailActivity liveDetailActivity;

    FloatAnimationListener(LiveDetailActivity mActivity) {
        this.liveDetailActivity = mActivity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The flag is reset before showFloatInTurn runs, so that call sees no float as showing.
        this.liveDetailActivity.mIsFloatShowing = false;
        // An empty queue means nothing is left to show, so the float area is removed from layout.
        if (liveDetailActivity.mFloatList.isEmpty()) {
            this.liveDetailActivity.mLayoutFloat.setVisibility(View.GONE);
        } else {
            this.liveDetailActivity.showFloatInTurn();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
