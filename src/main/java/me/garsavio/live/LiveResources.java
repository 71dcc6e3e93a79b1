/*
 * Groups resource ids from the generated R class into nested classes by kind. Each field holds the
 * same value as the R field of the same name. Several names appear in more than one nested class,
 * and all copies carry one id.
 */
package me.garsavio.live;

/**
 * Resource ids of the live screens, by kind, as the generated R holds them.
 */
public final class LiveResources {

    /**
     * Both fields are R.bool ids, read with Resources.getBoolean to get their boolean value.
     */
    public static final class BoolIds {
        public static final int enable_video_hardware_acceleration = R.bool.enable_video_hardware_acceleration;
        public static final int on_test = R.bool.on_test;
    }

    /**
     * Holds the same id as BoolIds.enable_video_hardware_acceleration, so either one reads the
     * same boolean.
     */
    public static final class BoolRes2 {
        public static final int enable_video_hardware_acceleration = R.bool.enable_video_hardware_acceleration;
    }

    /**
     * R.color ids. A color int comes from resolving the id through Resources or ContextCompat; the
     * id itself is not a color value.
     */
    public static final class ColorRes2 {
        public static final int A11 = R.color.A11;
        public static final int A2 = R.color.A2;
        public static final int A9 = R.color.A9;
        public static final int action_bar_bg_2 = R.color.action_bar_bg_2;
        public static final int color_323232 = R.color.color_323232;
        public static final int color_fafafa = R.color.color_fafafa;
        public static final int default_url_span_color = R.color.default_url_span_color;
        public static final int text_gray_7 = R.color.text_gray_7;
        public static final int text_green_5 = R.color.text_green_5;
    }

    /**
     * The four drawables here also appear in DrawableRes2 under the same names, with identical
     * ids.
     */
    public static final class DrawableRes {
        public static final int live_record_arrow_down = R.drawable.live_record_arrow_down;
        public static final int live_record_arrow_up = R.drawable.live_record_arrow_up;
        public static final int live_video_full_screen = R.drawable.live_video_full_screen;
        public static final int live_video_normal_screen = R.drawable.live_video_normal_screen;
    }

    /**
     * R.drawable ids, for use with setImageResource, setBackgroundResource or
     * Resources.getDrawable.
     */
    public static final class DrawableRes2 {
        public static final int back_arrow_green = R.drawable.back_arrow_green;
        public static final int back_arrow_white = R.drawable.back_arrow_white;
        public static final int black_to_white_bg = R.drawable.black_to_white_bg;
        public static final int button_bkg_black_for_live = R.drawable.button_bkg_black_for_live;
        public static final int button_bkg_green_40 = R.drawable.button_bkg_green_40;
        public static final int button_bkg_red_for_live_button = R.drawable.button_bkg_red_for_live_button;
        public static final int button_bkg_white_40 = R.drawable.button_bkg_white_40;
        public static final int default_portrait = R.drawable.default_portrait;
        public static final int default_thumb = R.drawable.default_thumb;
        public static final int icon_live_role_manager = R.drawable.icon_live_role_manager;
        public static final int icon_live_role_presenter = R.drawable.icon_live_role_presenter;
        public static final int icon_live_type_graph = R.drawable.icon_live_type_graph;
        public static final int icon_live_type_video = R.drawable.icon_live_type_video;
        public static final int live_record_arrow_down = R.drawable.live_record_arrow_down;
        public static final int live_record_arrow_up = R.drawable.live_record_arrow_up;
        public static final int live_status_bg_gray = R.drawable.live_status_bg_gray;
        public static final int live_status_bg_orange = R.drawable.live_status_bg_orange;
        public static final int live_status_bg_red = R.drawable.live_status_bg_red;
        public static final int live_video_bar_bg = R.drawable.live_video_bar_bg;
        public static final int live_video_full_screen = R.drawable.live_video_full_screen;
        public static final int live_video_normal_screen = R.drawable.live_video_normal_screen;
        public static final int live_video_pause = R.drawable.live_video_pause;
        public static final int live_video_play = R.drawable.live_video_play;
        public static final int main_page_hot_news_tag_bkg = R.drawable.main_page_hot_news_tag_bkg;
        public static final int share_icon = R.drawable.share_icon;
        public static final int share_icon_white = R.drawable.share_icon_white;
        public static final int white_to_black_bg = R.drawable.white_to_black_bg;
    }

    /**
     * R.id view ids, for findViewById on a layout that contains those views.
     */
    public static final class IdRes {
        public static final int live_video_layout_living_portrait = R.id.live_video_layout_living_portrait;
        public static final int live_video_layout_msg_list = R.id.live_video_layout_msg_list;
        public static final int live_video_layout_vod = R.id.live_video_layout_vod;
    }

    /**
     * live_layout_bottom_container is the container id that LiveChatFragment passes to
     * replaceFragment when it adds the input bar. live_video_layout_msg_list is also in IdRes,
     * with the same value.
     */
    public static final class IdRes2 {
        public static final int cell_live_image_left = R.id.cell_live_image_left;
        public static final int cell_live_image_right = R.id.cell_live_image_right;
        public static final int cell_live_text_left_content = R.id.cell_live_text_left_content;
        public static final int cell_live_text_right_content = R.id.cell_live_text_right_content;
        public static final int live_actionbar_iv_share = R.id.live_actionbar_iv_share;
        public static final int live_layout_bottom_container = R.id.live_layout_bottom_container;
        public static final int live_video_layout_msg_list = R.id.live_video_layout_msg_list;
        public static final int regards_iv_100_coins = R.id.regards_iv_100_coins;
        public static final int regards_iv_100_coins_logo = R.id.regards_iv_100_coins_logo;
        public static final int regards_iv_12_yuan = R.id.regards_iv_12_yuan;
        public static final int regards_iv_12_yuan_logo = R.id.regards_iv_12_yuan_logo;
        public static final int regards_iv_2_yuan = R.id.regards_iv_2_yuan;
        public static final int regards_iv_2_yuan_logo = R.id.regards_iv_2_yuan_logo;
        public static final int regards_iv_8_yuan = R.id.regards_iv_8_yuan;
        public static final int regards_iv_8_yuan_logo = R.id.regards_iv_8_yuan_logo;
        public static final int regards_ll_first_container = R.id.regards_ll_first_container;
        public static final int regards_ll_forth_container = R.id.regards_ll_forth_container;
        public static final int regards_ll_second_container = R.id.regards_ll_second_container;
        public static final int regards_ll_third_container = R.id.regards_ll_third_container;
        public static final int regards_tv_100_coins = R.id.regards_tv_100_coins;
        public static final int regards_tv_12_yuan = R.id.regards_tv_12_yuan;
        public static final int regards_tv_2_yuan = R.id.regards_tv_2_yuan;
        public static final int regards_tv_8_yuan = R.id.regards_tv_8_yuan;
        public static final int regards_tv_coin_count = R.id.regards_tv_coin_count;
        public static final int regards_tv_send = R.id.regards_tv_send;
    }

    /**
     * One R.layout id, usable with LayoutInflater.inflate.
     */
    public static final class LayoutIds {
        public static final int cell_live_speaker_list_item = R.layout.cell_live_speaker_list_item;
    }

    /**
     * R.layout ids for LayoutInflater.inflate. Inflating against a parent with attachToRoot false
     * keeps the parent's layout params without adding the view to it.
     */
    public static final class LayoutRes2 {
        public static final int cell_live_image_left = R.layout.cell_live_image_left;
        public static final int cell_live_image_right = R.layout.cell_live_image_right;
        public static final int cell_live_simple_msg = R.layout.cell_live_simple_msg;
        public static final int cell_live_text_left = R.layout.cell_live_text_left;
        public static final int cell_live_text_right = R.layout.cell_live_text_right;
        public static final int cell_past_live_list_item = R.layout.cell_past_live_list_item;
        public static final int fragment_live = R.layout.fragment_live;
        public static final int fragment_live_rewards_landscape = R.layout.fragment_live_rewards_landscape;
        public static final int fragment_live_rewards_portrait = R.layout.fragment_live_rewards_portrait;
        public static final int live_home_item = R.layout.live_home_item;
        public static final int live_item = R.layout.live_item;
        public static final int live_my_item = R.layout.live_my_item;
    }

    /**
     * R.string ids, resolved with getString. Every name here also appears in StringRes2, with the
     * same id.
     */
    public static final class StringRes {
        public static final int live_banner_live_closing = R.string.live_banner_live_closing;
        public static final int live_banner_live_dialog_button_cancel = R.string.live_banner_live_dialog_button_cancel;
        public static final int live_banner_live_dialog_button_close = R.string.live_banner_live_dialog_button_close;
        public static final int live_banner_live_dialog_close_title = R.string.live_banner_live_dialog_close_title;
        public static final int live_connect_reload = R.string.live_connect_reload;
        public static final int live_connect_wait_anchor = R.string.live_connect_wait_anchor;
        public static final int live_connecting = R.string.live_connecting;
        public static final int live_continue_playing = R.string.live_continue_playing;
        public static final int live_reload_video = R.string.live_reload_video;
        public static final int live_user_is_gaged = R.string.live_user_is_gaged;
        public static final int live_waring_wifi_unavailable = R.string.live_waring_wifi_unavailable;
        public static final int reload = R.string.reload;
        /**
         * LiveChatFragment uses the StringRes2 copy of this id as the message shown by
         * sendBlockOperation while a praise is being submitted.
         */
        public static final int submitting = R.string.submitting;
    }

    /**
     * A larger set of R.string ids. Names shared with StringRes resolve to the same text.
     */
    public static final class StringRes2 {
        public static final int default_app_share_image = R.string.default_app_share_image;
        public static final int live_banner_live_button_close = R.string.live_banner_live_button_close;
        public static final int live_banner_live_button_open = R.string.live_banner_live_button_open;
        public static final int live_banner_live_close_failed = R.string.live_banner_live_close_failed;
        public static final int live_banner_live_closing = R.string.live_banner_live_closing;
        public static final int live_banner_live_dialog_button_cancel = R.string.live_banner_live_dialog_button_cancel;
        public static final int live_banner_live_dialog_button_close = R.string.live_banner_live_dialog_button_close;
        public static final int live_banner_live_dialog_button_open = R.string.live_banner_live_dialog_button_open;
        public static final int live_banner_live_dialog_close_title = R.string.live_banner_live_dialog_close_title;
        public static final int live_banner_live_dialog_open_title = R.string.live_banner_live_dialog_open_title;
        public static final int live_banner_live_open_failed = R.string.live_banner_live_open_failed;
        public static final int live_banner_live_opening = R.string.live_banner_live_opening;
        public static final int live_banner_live_people_number_offline = R.string.live_banner_live_people_number_offline;
        public static final int live_banner_live_people_number_online = R.string.live_banner_live_people_number_online;
        public static final int live_banner_live_switch_succeded = R.string.live_banner_live_switch_succeded;
        public static final int live_banner_tip_button_open = R.string.live_banner_tip_button_open;
        public static final int live_banner_tip_button_opened = R.string.live_banner_tip_button_opened;
        public static final int live_banner_tip_open_failed = R.string.live_banner_tip_open_failed;
        public static final int live_banner_tip_open_succeded_tip = R.string.live_banner_tip_open_succeded_tip;
        public static final int live_banner_tip_open_succeded_tip_ok = R.string.live_banner_tip_open_succeded_tip_ok;
        public static final int live_banner_tip_opening = R.string.live_banner_tip_opening;
        public static final int live_connect_reload = R.string.live_connect_reload;
        public static final int live_connect_wait_anchor = R.string.live_connect_wait_anchor;
        public static final int live_connecting = R.string.live_connecting;
        public static final int live_continue_playing = R.string.live_continue_playing;
        /**
         * Like any string id, a format string here needs its arguments through getString(id,
         * args...). Plain getString(id) returns the pattern unformatted.
         */
        public static final int live_introduction_speaker = R.string.live_introduction_speaker;
        public static final int live_introduction_speaker_list_empty = R.string.live_introduction_speaker_list_empty;
        public static final int live_lesson_count = R.string.live_lesson_count;
        public static final int live_list_role_my_name = R.string.live_list_role_my_name;
        public static final int live_need_comment = R.string.live_need_comment;
        public static final int live_reload_video = R.string.live_reload_video;
        public static final int live_replyto_me = R.string.live_replyto_me;
        public static final int live_replyto_others = R.string.live_replyto_others;
        public static final int live_status_close = R.string.live_status_close;
        public static final int live_status_ongoing = R.string.live_status_ongoing;
        public static final int live_user_is_gaged = R.string.live_user_is_gaged;
        public static final int live_waring_wifi_unavailable = R.string.live_waring_wifi_unavailable;
        public static final int load_failed = R.string.load_failed;
        public static final int reload = R.string.reload;
        public static final int submitting = R.string.submitting;
    }

    /**
     * An R.style id. A style id is applied through a theme or style argument rather than read as a
     * value.
     */
    public static final class StyleRes {
        public static final int BottomDialog = R.style.BottomDialog;
    }
}
