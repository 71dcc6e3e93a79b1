/*
 * One-shot pre-draw hook that calls initData on a MatrixImageView once layout is done, then
 * unregisters itself so later frames skip it.
 */
package me.garsavio.base.view;

import android.view.ViewTreeObserver;

final class MatrixPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final MatrixImageView matrixImageView;

    MatrixPreDrawListener(MatrixImageView matrixImageView) {
        this.matrixImageView = matrixImageView;
    }

    public final boolean onPreDraw() {
        matrixImageView.initData();
        // Removing itself here keeps initData from running again on every later draw; returning
        // true lets the current frame draw.
        matrixImageView.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
