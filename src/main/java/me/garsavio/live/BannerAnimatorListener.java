/*
 * Restyles LiveActionBarFragment's action bar around an animation, depending on whether the banner
 * is active. At animation start it picks the back arrow, share icon and title color for that
 * state. When the banner is active, the start also switches the root to a solid bar color and
 * shows the title. When it is inactive, the end restores the gradient background and hides the
 * title.
 */
package me.garsavio.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class BannerAnimatorListener
        extends AnimatorListenerAdapter {
    final LiveActionBarFragment fragment;
    final Boolean isBannerActive;

    BannerAnimatorListener(LiveActionBarFragment fragment, Boolean isBannerActive) {
        this.fragment = fragment;
        this.isBannerActive = isBannerActive;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Only the inactive state does work at the end, because the active state was fully applied
        // at the start.
        if (!this.isBannerActive) {
            this.fragment.mRootLayout.setBackgroundResource(LiveResources.DrawableRes2.black_to_white_bg);
            this.fragment.mTitleView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        int backArrowRes;
        int shareIconRes;
        int titleColorRes;
        if (this.isBannerActive) {
            this.fragment.mRootLayout.getBackground().setAlpha(0);
            this.fragment.mRootLayout.setBackgroundColor(this.fragment.getResources().getColor(LiveResources.ColorRes2.action_bar_bg_2));
            this.fragment.mTitleView.setVisibility(View.VISIBLE);
        }
        // The same flag picks all three resources: active gives back_arrow_green, share_icon and
        // A2, and inactive gives back_arrow_white, share_icon_white and A9.
        if (this.isBannerActive.booleanValue()) {
            backArrowRes = LiveResources.DrawableRes2.back_arrow_green;
        } else {
            backArrowRes = LiveResources.DrawableRes2.back_arrow_white;
        }
        if (this.isBannerActive.booleanValue()) {
            shareIconRes = LiveResources.DrawableRes2.share_icon;
        } else {
            shareIconRes = LiveResources.DrawableRes2.share_icon_white;
        }
        if (this.isBannerActive.booleanValue()) {
            titleColorRes = LiveResources.ColorRes2.A2;
        } else {
            titleColorRes = LiveResources.ColorRes2.A9;
        }
        this.fragment.mBackView.setImageDrawable(this.fragment.getResources().getDrawable(backArrowRes));
        this.fragment.mTitleView.setTextColor(this.fragment.getResources().getColor(titleColorRes));
        this.fragment.mShareView.setImageDrawable(this.fragment.getResources().getDrawable(shareIconRes));
    }
}
