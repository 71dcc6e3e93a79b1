package me.garsavio.cyutil.garsavio;

import android.content.Context;

/**
 * Converts between dp and px with the density of the given context.
 */
public final class DensityUtil {

    /**
     * Rounds to the nearest pixel, e.g. 10dp at density 1.5 gives 15px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds half up for non-negative values. Negative values are
        // not rounded to the nearest.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // This uses the same rounding as dip2px, so 15px at density 1.5 gives 10dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
