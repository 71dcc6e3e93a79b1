/*
 * Groups shared values for the live feature: chat and status enums, live-type strings, preference
 * names, action strings and an animation duration.
 */
package me.garsavio.live.model;

public class LiveConstants {

	/**
	 * Request classes post these names through toString as chat_type, so renaming a constant
	 * changes the value sent.
	 */
	public static enum ChatType {
		live_lecture,
		live_group,
	}

    public static enum LiveStatus {
        waiting,
        ongoing,
        closed,
        offline,
    }


    public static final String LIVE_TYPE_GRAPH = "pic_text_live";
    public static final String LIVE_TYPE_VIDEO = "video_live";

	/**
	 * Each name is prefixed with this class's fully qualified name, which keeps the keys distinct.
	 * Moving or renaming the class changes both keys.
	 */
	public static final String PREF_NAME_THANK = LiveConstants.class
			.getName() + ".thank";
	public static final String PREF_NAME_PRAISE = LiveConstants.class
			.getName() + ".praise";

	public static final String ACTION_SHOW_LIVE_FLOAT_LAYER = "LiveVideoFragment.action.on_screen_click";
	public static final String ACTION_LIVE_DETAIL_UPDATED = "action.live_detail_updated";
    public static final String ACTION_LIVE_SEGMENT_ID_UPDATED = "action.live_segment_id_updated";
    public static final String ACTION_ORIENTATION_CHANGED = "live.action.orientation_changed";
    public static final String ACTION_ON_VIDEO_SEG_CLICK = "live.action.on_video_seg_click";
    public static final String ACTION_ON_PLAY_NEXT_SEG = "live.action.on_play_next_seg";
    public static final String ACTION_SET_BANNER = "live.action.set_banner";

    /**
     * This field is not final, so any code can reassign it, and every later reader sees the new
     * value.
     */
    public static int ANIMATION_DURATION = 200;
}
