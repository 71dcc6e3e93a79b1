/*
 * Resizes a view's height once, after layout, so the view keeps the drawable's intrinsic aspect
 * ratio at its measured width. It then passes the scale factor to the callback. The constructor
 * only stores its inputs, and onGlobalLayout does the work.
 */
package me.garsavio.common.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class AspectRatioLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LayoutAdjuster.OnAdjustListener callback;
    final Drawable drawable;
    final View view;

    AspectRatioLayoutListener(View view, Drawable drawable, LayoutAdjuster.OnAdjustListener onAdjustListener) {
        this.view = view;
        this.drawable = drawable;
        this.callback = onAdjustListener;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Unregisters first so the resize runs only once, because setLayoutParams triggers another
        // layout pass.
        this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Scale is view width over drawable width, e.g. 1080 / 540 = 2.0, so a drawable height of
        // 300 becomes 600.
        float intrinsicWidth = (float) this.view.getWidth() / this.drawable.getIntrinsicWidth();
        int intrinsicHeight = (int) (this.drawable.getIntrinsicHeight() * intrinsicWidth);
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        layoutParams.height = intrinsicHeight;
        this.view.setLayoutParams(layoutParams);
        // The callback gets the float scale, not the new height.
        this.callback.onAdjust(intrinsicWidth);
    }
}
