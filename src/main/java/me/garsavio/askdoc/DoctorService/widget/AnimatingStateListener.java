/*
 * Keeps the layout's isAnimating flag true from the start to the end of each animator it listens
 * to, so the touch handlers won't start another slide meanwhile.
 */
package me.garsavio.askdoc.DoctorService.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimatingStateListener extends AnimatorListenerAdapter {
    final SpecializedLinearLayout layout;

    AnimatingStateListener(SpecializedLinearLayout targetLayout) {
        this.layout = targetLayout;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.layout.isAnimating = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.layout.isAnimating = false;
    }
}
