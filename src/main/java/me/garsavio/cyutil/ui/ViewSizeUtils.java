package me.garsavio.cyutil.ui;

import android.view.View;

/**
 * Sizes views to an aspect ratio; see me.garsavio.common.util.LayoutAdjuster.
 */
public final class ViewSizeUtils {

    /**
     * Forwards all four arguments unchanged.
     */
    public static void adjustHeight(View view, int width, int height, String cacheKey) {
        me.garsavio.common.util.LayoutAdjuster.adjustHeight(view, width, height, cacheKey);
    }
}
