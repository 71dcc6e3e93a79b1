package me.garsavio.widget.dialog.date.utils;

import android.view.View;

public final class WheelViewUtils {

    private WheelViewUtils() {
    }

    /**
     * Takes the views out of the layout (GONE), skipping nulls.
     */
    public static void hideViews(View... views) {
        // A null array, such as an explicit null argument, does nothing.
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
