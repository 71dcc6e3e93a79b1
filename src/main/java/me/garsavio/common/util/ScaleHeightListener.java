/*
 * Sets a view's height once, after layout, to numerator/denominator of its width plus two pixels,
 * unless that fraction comes out zero.
 */
package me.garsavio.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class ScaleHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final int scaleDenominator;
    final int scaleNumerator;
    final View view;

    ScaleHeightListener(View view, int numerator, int denominator) {
        this.view = view;
        this.scaleNumerator = numerator;
        this.scaleDenominator = denominator;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int width = (this.scaleNumerator * this.view.getWidth()) / this.scaleDenominator;
        // A zero result, such as a view still at width 0, keeps the old height, and since the
        // listener is already removed it is not retried.
        if (width != 0) {
            ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            layoutParams.height = width + 2;
            this.view.setLayoutParams(layoutParams);
        }
    }
}
