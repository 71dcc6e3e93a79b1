/*
 * Computes 1 + (t-1)^5, fast then flattening: 0 gives 0, 0.5 gives 0.96875, 1 gives 1.
 */
package me.garsavio.widget.menu;

import android.view.animation.Interpolator;

final class EaseOutQuartInterpolator implements Interpolator {
    public float getInterpolation(float t) {
        float shifted = t - 1.0F;
        return shifted * (shifted * shifted * shifted * shifted) + 1.0F;
    }
}
