package me.garsavio.cyutil.os;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen and view size helpers; sizes and the keyboard are handled by AppUtils.
 */
public final class ScreenUtils {

    public static int dpToPx(Context context, float dp) {
        return AppUtils.dpToPx(context, dp);
    }

    /**
     * Forwards unchanged to AppUtils.
     */
    public static int getHeightWithWidth(Context context, int width, int height) {
        return AppUtils.getHeightWithWidth(context, width, height);
    }

    public static void hideSoftInput(Activity activity) {
        AppUtils.hideSoftInput(activity);
    }

    public static void showSoftKeyBoard(Context context, View view) {
        AppUtils.showSoftKeyBoard(context, view);
    }

    /**
     * Full screen means the activity shows in landscape.
     */
    public static boolean isFullScreen(Activity activity) {
        // Orientation is the only test here. A null activity gives false.
        return activity != null
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Sets the layout width (pixels, or a LayoutParams constant like WRAP_CONTENT).
     */
    public static void setViewWidth(View view, int width) {
        if (view == null) {
            return;
        }
        // A view not yet added to a parent may have no params.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // With no params, the height becomes WRAP_CONTENT.
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        // Set again even when params was changed in place, so the view requests a new layout.
        view.setLayoutParams(params);
    }
}
