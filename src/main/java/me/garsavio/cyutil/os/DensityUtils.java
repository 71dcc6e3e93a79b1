/*
 * Converts dp to pixels by delegating to DensityUtil.dip2px, keeping its rounding.
 */
package me.garsavio.cyutil.os;

import android.content.Context;

import me.garsavio.cyutil.garsavio.DensityUtil;

/**
 * dp to px; see DensityUtil.
 */
public final class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
