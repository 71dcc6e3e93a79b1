package me.garsavio.widget.d;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import me.garsavio.cyutil.os.AppUtils;

public final class PopupHelper {
    private static final int ANDROID_SDK_LEVEL_23 = 23;
    private static final int ANDROID_SDK_LEVEL_24 = 24;
    private static final int ANDROID_SDK_LEVEL_25 = 25;

    private PopupHelper() {}

    /**
     * Show the popup windows, which is a alternative for {@link PopupWindow#showAsDropDown(View)}.
     *
     * From API 24 on, a popup window that is not wrap_content in both directions is placed
     * below the anchor with {@link PopupWindow#showAtLocation(View, int, int, int)}.
     * Code snippet：<br/>
     * {@code
     * mPopupWindowMore = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
     * mPopupWindowMore.setOutsideTouchable(true);
     * mPopupWindowMore.setBackgroundDrawable(new ColorDrawable(0x00000000));
     * PopupHelper.showPopupWindow(mPopupWindowMore, anchorView, xoff, yoff);
     * }
     * <br/>
     * @param window The popup window.
     * @param anchor The anchor view.
     * @param xoff The X offset.
     * @param yoff The Y offset.
     */
    public static void showPopupWindow(PopupWindow window, View anchor, int xoff, int yoff) {
        // Only from API 24 on, and only when width or height is not wrap_content, is the popup
        // placed manually at the anchor's screen position. In every other case it uses
        // showAsDropDown.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !(window.getWidth() == ViewGroup.LayoutParams.WRAP_CONTENT && window.getHeight() == ViewGroup.LayoutParams.WRAP_CONTENT)) {
            int [] location = new int[2];
            anchor.getLocationOnScreen(location);
            // The anchor's bottom edge in screen pixels. For example, top 300 plus height 120
            // gives 420.
            int bottom = location[1] + anchor.getHeight();
            // On API 25, limit the window height to the screen space below the anchor.
            if (android.os.Build.VERSION.SDK_INT == ANDROID_SDK_LEVEL_25) {
                Context context = anchor.getContext();
                if (context != null) {
                    // For example, a screen height of 1920 minus a bottom of 420 gives a 1500 px
                    // window.
                    window.setHeight(AppUtils.getScreenHeight(context.getApplicationContext()) - bottom);
                }
            }
            // NO_GRAVITY makes the coordinates absolute from the top left. xoff shifts the popup
            // from the anchor's left edge, and yoff is not applied on this path.
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff + location[0], bottom);
        }
        else {
            window.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
