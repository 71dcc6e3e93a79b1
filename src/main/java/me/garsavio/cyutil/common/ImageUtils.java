package me.garsavio.cyutil.common;

import android.view.View;

import me.garsavio.common.util.LayoutAdjuster;

/**
 * Sizes views to an aspect ratio; see LayoutAdjuster.
 */
public final class ImageUtils {

    /**
     * Arguments pass unchanged to LayoutAdjuster, which holds the sizing rule.
     */
    public static void adjustHeight(View view, int width, int height) {
        LayoutAdjuster.adjustHeight(view, width, height);
    }
}
