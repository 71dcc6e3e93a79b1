package me.garsavio.media.community.utils;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.community.activity.CommunityUserCenterWapActivity;

/**
 * Opens community pages shared by several screens.
 */
public final class CommunityNavUtils {

    private CommunityNavUtils() {
    }

    /**
     * Opens another user's community home page; for example, id 123 opens
     * "/community/wap/home/page/other/123/".
     */
    public static void gotoHomePage(int userId, Context context) {
        // The user id goes into the path as plain decimal digits; the two other values passed
        // along it are booleans.
        NV.o(context, CommunityUserCenterWapActivity.class,
                "ARG_AUTO_SET_TITLE", Boolean.TRUE,
                "z5", String.format("/community/wap/home/page/other/%s/", userId),
                "IS_SHOW_CIRCLE_LOADING", Boolean.TRUE);
    }
}
