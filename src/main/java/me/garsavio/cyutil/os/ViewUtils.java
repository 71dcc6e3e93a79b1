/*
 * Forwards both calls to ScreenUtils, so landscape counts as full screen and width changes go
 * through its layout params.
 */
package me.garsavio.cyutil.os;

import android.app.Activity;
import android.view.View;

/**
 * View helpers; see ScreenUtils.
 */
public final class ViewUtils {

    public static boolean isFullScreen(Activity activity) {
        return ScreenUtils.isFullScreen(activity);
    }

    public static void setViewWidth(View view, int width) {
        ScreenUtils.setViewWidth(view, width);
    }
}
