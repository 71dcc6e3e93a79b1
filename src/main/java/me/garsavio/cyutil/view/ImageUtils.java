package me.garsavio.cyutil.view;

import android.view.View;

import me.garsavio.common.util.LayoutAdjuster;

/**
 * Sizes image views to an aspect ratio; see LayoutAdjuster.
 */
public final class ImageUtils {

    /**
     * Forwards all four arguments unchanged.
     */
    public static void adjustHeight(View view, int width, int height, String cacheKey) {
        LayoutAdjuster.adjustHeight(view, width, height, cacheKey);
    }
}
