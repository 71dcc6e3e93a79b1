/*
 * Holds the string keys shared between the host and the video plugin. These are the plugin package
 * name, a preference file and key, intent extra names, broadcast action names and the class name
 * loaded from the plugin. Each value is matched by exact string equality wherever it is sent or
 * read, so changing one on only one side breaks that link. The nested classes only group the
 * constants and hold no state.
 */
package me.garsavio.base.plugin;

public class VideoConstant {

    /**
     * Not read by any code in this document.
     */
    public static final int MIN_SUPPORT_PLUGIN_VERSION = 100;

    /**
     * Used as the package checked by PluginSignatureverify, loaded by PluginLoader and queried by
     * PluginManager in VideoPluginHelper.
     */
    public static final String PACKAGE_NAME_PLUGIN_VIDEO = "me.garsavio.plugin.video";

    /**
     * Preference names; the default file name is built from the plugin package, so renaming the
     * package also renames the file.
     */
    public static final class Prefrence {
        /**
         * Preference file name derived from the plugin package: "me.garsavio.plugin.video_default".
         */
        public static final String PREFRENCE_NAME_DEFAULT = PACKAGE_NAME_PLUGIN_VIDEO + "_default";
        public static final String KEY_JF_INIT_STRATEGY = "KEY_JF_INIT_STRATEGY";
    }

    /**
     * Intent extra keys; most values repeat their own qualified constant name, which keeps them
     * distinct from other extras.
     */
    public static final class Param {

        public static final String ARG_IS_FROM_VIDEOING = "is_from_video";
        public static final String INTENT_KEY_VIDEO_BD_COUNTDOWN_TICK = "VideoConstant.Param.INTENT_KEY_VIDEO_BD_COUNTDOWN_TICK";
        public static final String INTENT_KEY_VIDEO_BD_COUNTDOWN_LESS_20 = "VideoConstant.Param.INTENT_KEY_VIDEO_BD_COUNTDOWN_LESS_20";

        public static final String INTENT_KEY_IS_IN_VIDEO_LIVE = "VideoConstant.Param.INTENT_KEY_IS_IN_VIDEO_LIVE";

        public static final String ARG_VEDIO_BD_TIP_BODY_KEY = "vedio_bd_tip_body_key";

        /**
         * These short keys carry no prefix, so any other extra named the same in one intent would
         * collide.
         */
        public static final String ARG_ID = "z0";
        public static final String ARG_PROBLEM_ID = "f1";
    }

    /**
     * Action strings, grouped into those handled by the plugin and those handled by the host.
     */
    public static final class Action {

        /* 倒计时 */
        public static final String ACTION_PLUGIN_VIDEO_BD_COUNTDOWN_FINSH = "VideoConstant.Action.ACTION_PLUGIN_VIDEO_BD_COUNTDOWN_FINSH";
        public static final String ACTION_PLUGIN_VIDEO_BD_COUNTDOWN_TICK = "VideoConstant.Action.ACTION_PLUGIN_VIDEO_BD_COUNTDOWN_TICK";
        /* 视频电话挂断 */
        public static final String ACTION_PLUGIN_VIDEO_BD_HANGUP = "VideoConstant.Action.ACTION_PLUGIN_VIDEO_BD_HANGUP";
        /* 收到一条新消息 */
        public static final String ACTION_PLUGIN_BD_VIDEO_TIP_NEW_MSG = "VideoConstant.Action.ACTION_PLUGIN_BD_VIDEO_TIP_NEW_MSG";
        /* 收到一条新的提醒 */
        public static final String ACTION_PLUGIN_BD_VIDEO_TIP_REMIND = "VideoConstant.Action.ACTION_PLUGIN_BD_VIDEO_TIP_REMIND";
        /* 登出 */
        public static final String ACTION_PLUGIN_VIDEO_LOGOUT = "VideoConstant.Action.ACTION_PLUGIN_VIDEO_LOGOUT";
        //**PLUGIN START**//
        public static final String ACTION_PLUGIN_VIDEO_SERVICE_ACCEPT_ACTIVITY = "VideoConstant.Action.ACTION_PLUGIN_VIDEO_SERVICE_ACCEPT_ACTIVITY";
        public static final String ACTION_PLUGIN_VIDEO_SERVICE_LIVE_ACTIVITY = "VideoConstant.Action.ACTION_PLUGIN_VIDEO_SERVICE_LIVE_ACTIVITY";
        public static final String ACTION_PLUGIN_VIDEO_LIVE_REFRESH = "VideoConstant.Action.ACTION_PLUGIN_VIDEO_LIVE_REFRESH";
        //**PLUGIN END**//

        //*****HOST START*****//
        public static final String ACTION_HOST_VIDEO_PROBLEM_DETAIL_ACTIVITY = "VideoConstant.Action.ACTION_HOST_VIDEO_PROBLEM_DETAIL_ACTIVITY";
        public static final String ACTION_HOST_VIDEO_SERVICE_DETAIL_ACTIVITY = "VideoConstant.Action.ACTION_HOST_VIDEO_SERVICE_DETAIL_ACTIVITY";
        public static final String ACTION_HOST_VIDEO_SERVICE_PAY_REFER = "VideoConstant.Action.ACTION_HOST_VIDEO_SERVICE_PAY_REFER";
        //*****HOST END*****//
    }

    /**
     * Fully qualified name of the plugin's IJFVideoUtility implementation.
     */
    public static final class PluginClazz {
        /**
         * VideoPluginHelper loads this name through the plugin class loader, so it must match the
         * class name inside the plugin exactly.
         */
        public static final String CLAZZ_JF_VIDEO_UTILITY = "me.garsavio.plugin.video.implement.JFVideoUtilityImpl";

    }

}
