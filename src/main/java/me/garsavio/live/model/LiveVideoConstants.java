/*
 * Holds integer codes for video play state, cache timing and strategy, bit rate choices and the
 * activity that sets the video source, plus a log tag.
 */
package me.garsavio.live.model;

public final class LiveVideoConstants {
    public static final int VIDEO_PLAY_STATUS_PLAYING = 1;
    public static final int VIDEO_PLAY_STATUS_INIT = 2;
    public static final int VIDEO_PLAY_STATUS_VOD_PAUSE = 3;

    public static final String LOG_TAG = "live_video";

    /**
     * 视频缓存设置
     */
    public static final int CACHE_TIME_FAST = 1;
    public static final int CACHE_TIME_SMOOTH = 5;
    /**
     * The auto cache range starts at the same value as the smooth setting and ends at twice it: 5
     * to 10.
     */
    public static final int CACHE_TIME_AUTO_MIN = 5;
    public static final int CACHE_TIME_AUTO_MAX = 10;

    public static final int CACHE_STRATEGY_FAST = 1;
    public static final int CACHE_STRATEGY_SMOOTH = 2;
    public static final int CACHE_STRATEGY_AUTO = 3;

    /**
     * 视频分辨率，目前仅提供这4中分辨率
     */
    public static final class BitRate {
        /**
         * The private constructor prevents instances; the class only groups constants.
         */
        private BitRate() {
        }

        public static final int BIT_RATE_AUTO = 1;
        public static final int BIT_RATE_360P = 2;
        public static final int BIT_RATE_540P = 3;
        public static final int BIT_RATE_720P = 4;

        /**
         * Listed in the order auto, 360p, 540p, 720p, which matches codes 1 to 4.
         */
        private static final int[] VALUES = new int[]{BIT_RATE_AUTO, BIT_RATE_360P, BIT_RATE_540P, BIT_RATE_720P};

        public static int[] values() {
            // Returns a clone, so callers that change the returned array leave the shared one
            // intact.
            return VALUES.clone();
        }
    }

    /**
     * 设置视频源的Activity的定义
     */
    public static final int ACTIVITY_TYPE_PUBLISH = 1;
    public static final int ACTIVITY_TYPE_LIVE_PLAY = 2;
    public static final int ACTIVITY_TYPE_VOD_PLAY = 3;
}
