/*
 * Sets a view's height once, after layout, to a fixed fraction of its width plus two pixels, and
 * records that height in LayoutAdjuster.adjustHeightHistory under the given key.
 */
package me.garsavio.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class ScaleHeightCacheListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final String cacheKey;
    final int scaleDenominator;
    final int scaleNumerator;
    final View view;

    ScaleHeightCacheListener(View view, int numerator, int denominator, String cacheKey) {
        this.view = view;
        this.scaleNumerator = numerator;
        this.scaleDenominator = denominator;
        this.cacheKey = cacheKey;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Removed before resizing so the layout pass caused by setLayoutParams does not run this
        // again.
        this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Integer division truncates: 9 × 1080 / 16 = 607, giving height 609. Unlike
        // ScaleHeightListener, a zero result is still applied and cached.
        int width = (this.scaleNumerator * this.view.getWidth()) / this.scaleDenominator;
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        layoutParams.height = width + 2;
        this.view.setLayoutParams(layoutParams);
        LayoutAdjuster.adjustHeightHistory.put(this.cacheKey, layoutParams.height);
    }
}
