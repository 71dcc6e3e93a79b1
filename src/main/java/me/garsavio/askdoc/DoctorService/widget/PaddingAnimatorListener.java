/*
 * Copies each animated Integer into the layout's top padding and keeps the other three paddings,
 * so a negative value slides the content up past the top edge.
 */
package me.garsavio.askdoc.DoctorService.widget;

import android.animation.ValueAnimator;

final class PaddingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final SpecializedLinearLayout layout;

    PaddingAnimatorListener(SpecializedLinearLayout targetLayout) {
        this.layout = targetLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.layout.setPadding(this.layout.getPaddingLeft(), ((Integer)animator.getAnimatedValue()).intValue(), this.layout.getPaddingRight(), this.layout.getPaddingBottom());
    }
}
