package me.garsavio.cyutil.ui;

import android.view.View;

/**
 * Sizes views to an aspect ratio; see me.garsavio.common.util.LayoutAdjuster.
 */
public final class LayoutAdjuster {

    /**
     * Forwards to the three-argument form, which takes no cache key.
     */
    public static void adjustHeight(View view, int width, int height) {
        me.garsavio.common.util.LayoutAdjuster.adjustHeight(view, width, height);
    }
}
