package me.garsavio.model.utils;

import android.content.Context;

/**
 * Converts density-independent pixels into screen pixels.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Rounded to the nearest pixel, e.g. 5 dp on a 2.0 density screen gives 10 px.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * density + 0.5f);
    }
}
