/*
 * Per-frame listener that drives a banner's height from a value animator, writing each animated
 * value into the layout params and reapplying them to the layout.
 */
package me.garsavio.live;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import me.garsavio.widget.widget.RelativeLayoutEx;

final class BannerHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RelativeLayoutEx relativeLayout;
    final ViewGroup.LayoutParams layoutParams;

    final LiveDetailActivity liveDetailActivity;

    BannerHeightUpdateListener(LiveDetailActivity mActivity, ViewGroup.LayoutParams layoutParams, RelativeLayoutEx relativeLayout) {
        this.liveDetailActivity = mActivity;
        this.layoutParams = layoutParams;
        this.relativeLayout = relativeLayout;

    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is cast to Integer, so the animator must produce int values or this
        // throws ClassCastException.
        this.layoutParams.height = (Integer) animation.getAnimatedValue();
        // Setting the params again makes the layout take the new height for this frame.
        this.relativeLayout.setLayoutParams(this.layoutParams);
    }
}
