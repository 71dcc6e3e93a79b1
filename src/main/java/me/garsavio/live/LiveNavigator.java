/*
 * Static entry points for opening a live lecture screen and for a per-user, per-lecture flag kept
 * in default shared preferences. The shorter gotoLiveActivity overloads fill in a null segment id
 * and login=true, and the full one picks a screen by video type; for video lives the choice of
 * screen waits on an IsRecordingRequest whose answer VideoLiveEnterOperationListener handles. The
 * open-tip methods read and write boolean preferences whose keys join the current user's id with
 * two caller strings.
 */
package me.garsavio.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.live.model.IsRecordingRequest;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.OperationRunner;

public final class LiveNavigator {
    private static SharedPreferences mSp;

    static {
        // Runs when the class loads, so GarsavioApp's context must already be available by then.
        LiveNavigator.mSp = PreferenceManager.getDefaultSharedPreferences(GarsavioApp.getAppContext());
    }

    public static void gotoLiveActivity(Context context, String videoType, String liveRoomId, String liveLectureId) {
        gotoLiveActivity(context, videoType, liveRoomId, liveLectureId, null);
    }

    public static void gotoLiveActivity(Context context, String videoType, String liveRoomId, String liveLectureId, String videoSegId) {
        gotoLiveActivity(context, videoType, liveRoomId, liveLectureId, videoSegId, true);
    }

    public static void gotoLiveActivity(Context context, String videoType, String liveRoomId, String liveLectureId, String videoSegId, boolean login) {
        // An empty type or "pic_text_live" opens LiveDetailActivity at once; "video_live" asks the
        // server first; any other type opens nothing.
        if (!TextUtils.isEmpty(videoType) && !"pic_text_live".equals(videoType) ) {
            if ("video_live".equals(videoType)) {
                VideoLiveEnterOperationListener l = new VideoLiveEnterOperationListener(context, context, liveRoomId, liveLectureId, videoSegId);
                // The blocking send needs a FragmentActivity, so other contexts, or login=false,
                // use the plain send.
                if ((context instanceof FragmentActivity) && login) {
                    new OperationRunner(context).sendBlockOperation(((FragmentActivity) context), new IsRecordingRequest(liveLectureId, l));
                } else {
                    new OperationRunner(context).sendOperation(new IsRecordingRequest(liveLectureId, l));
                }
            }
        } else {
            NV.o(context, LiveDetailActivity.class, "ARG_LIVE_ROOM_ID", liveRoomId, "ARG_LIVE_LECTURE_ID", liveLectureId);
        }
    }

    /**
     * With b false the answer is true without reading preferences; with b true a logged-out user
     * gets false, and a logged-in user gets the stored flag, false if never set.
     */
    public static boolean isOpenTip(boolean b, String s, String s2) {
        boolean b2 = false;
        if (!b) {
            b2 = true;
        } else if (UserAccount.getUser(GarsavioApp.getAppContext()).isLoggedIn()) {
            b2 = LiveNavigator.mSp.getBoolean(LiveNavigator.getOpenTipKey(s, s2), false);
        }
        return b2;
    }

    public static boolean isOpenTip(String s, String s2) {
        return LiveNavigator.isOpenTip(true, s, s2);
    }

    public static void setOpenTip(String s, String s2) {
        // The flag is only ever set to true here; apply writes it asynchronously.
        LiveNavigator.mSp.edit().putBoolean(LiveNavigator.getOpenTipKey(s, s2), true).apply();
    }

    private static String getOpenTipKey(String s, String s2) {
        // Example: user id 42 with s "7" and s2 "9" gives "live_open_tip_42_7_9", so each user has
        // separate flags.
        return String.format("live_open_tip_%d_%s_%s", UserAccount.getUser(GarsavioApp.getAppContext()).getUserId(), s, s2);
    }
}
