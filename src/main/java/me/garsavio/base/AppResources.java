/*
 * Gathers Android resource ids into nested holder classes, so callers name them by group, as in
 * AppResources.LayoutRes.activity_check_pin_base. Every field is a static final int copied from
 * the generated R class, so nothing is computed here and no state is kept beyond these ints.
 * Several ids appear under more than one group, and a group's name does not always match the R
 * type it reads from, so the R reference on each field is what tells its type. To add a resource,
 * add a field that points at the matching R entry; removing a resource that a field names stops
 * this class from compiling.
 */
package me.garsavio.base;

/**
 * Resource ids of this part, grouped the way its code names them; each points at the generated R.
 */
public final class AppResources {

    /**
     * Holds the one boolean resource of this part; read it with getResources().getBoolean, which
     * can give a different value per configuration qualifier while the id stays the same.
     */
    public static final class BoolRes {
        public static final int on_test = R.bool.on_test;
    }

    /**
     * Dimension ids only; a caller still resolves each one, for example with
     * Resources.getDimensionPixelSize, to get pixels for the current screen density.
     */
    public static final class DimenRes {
        public static final int home_model_margin_bottom = R.dimen.home_model_margin_bottom;
        public static final int home_model_margin_top = R.dimen.home_model_margin_top;
        /**
         * The qa text view has one margin id and three padding ids in this group; there is no
         * bottom padding id here.
         */
        public static final int qa_text_view_margin_right = R.dimen.qa_text_view_margin_right;
        public static final int qa_text_view_padding_left = R.dimen.qa_text_view_padding_left;
        public static final int qa_text_view_padding_right = R.dimen.qa_text_view_padding_right;
        public static final int qa_text_view_padding_top = R.dimen.qa_text_view_padding_top;
    }

    /**
     * Despite the group name, each field here reads from R.color, so these are color resource ids
     * and resolve to color values, not drawables.
     */
    public static final class DrawableIds {
        public static final int A1 = R.color.A1;
        public static final int A2 = R.color.A2;
        public static final int A3 = R.color.A3;
        public static final int A8 = R.color.A8;
        public static final int A9 = R.color.A9;
        public static final int action_bar_bg_2 = R.color.action_bar_bg_2;
        public static final int activity_background = R.color.activity_background;
        public static final int color_qa_user_text_content = R.color.color_qa_user_text_content;
    }

    /**
     * Drawable ids for the bubble backgrounds, the load error icon and the share icons, all from
     * R.drawable.
     */
    public static final class DrawableRes {
        public static final int background_default_image = R.drawable.background_default_image;
        public static final int doctor_image_bubble = R.drawable.doctor_image_bubble;
        public static final int icon_left_content_bubble = R.drawable.icon_left_content_bubble;
        /**
         * Same R.drawable entry as ImageIds.icon_load_error, so the two fields hold equal ints and
         * either can be used.
         */
        public static final int icon_load_error = R.drawable.icon_load_error;
        public static final int icon_right_content_bubble = R.drawable.icon_right_content_bubble;
        /**
         * The six share_icon_ fields are distinct R.drawable entries, separate from
         * IconIds.share_icon.
         */
        public static final int share_icon_qq = R.drawable.share_icon_qq;
        public static final int share_icon_qzone = R.drawable.share_icon_qzone;
        public static final int share_icon_sms = R.drawable.share_icon_sms;
        public static final int share_icon_weibo = R.drawable.share_icon_weibo;
        public static final int share_icon_weixin = R.drawable.share_icon_weixin;
        public static final int share_icon_weixin_friends = R.drawable.share_icon_weixin_friends;
        public static final int user_image_bubble = R.drawable.user_image_bubble;
    }

    /**
     * A third drawable group beside DrawableRes and IconIds; all three read from R.drawable, so
     * the split between them is by name only.
     */
    public static final class Drawables {
        public static final int action_bar_overflow_dlg_bg = R.drawable.action_bar_overflow_dlg_bg;
        public static final int action_bar_overflow_split_line = R.drawable.action_bar_overflow_split_line;
        public static final int back_arrow_green = R.drawable.back_arrow_green;
    }

    /**
     * Action bar back and close icons, with a white variant of the back icon, plus a share icon;
     * every field here is an R.drawable id.
     */
    public static final class IconIds {
        public static final int action_bar_back_normal = R.drawable.action_bar_back_normal;
        public static final int action_bar_back_normal_white = R.drawable.action_bar_back_normal_white;
        public static final int action_bar_close_normal = R.drawable.action_bar_close_normal;
        public static final int share_icon = R.drawable.share_icon;
    }

    /**
     * View ids from R.id for findViewById; the shown activities look up check_pin_tv_forget and
     * the three image_crop ids this way. An id only finds a view when the current content view
     * declares it, otherwise findViewById returns null.
     */
    public static final class IdIds {
        public static final int action_bar = R.id.action_bar;
        public static final int check_pin_tv_forget = R.id.check_pin_tv_forget;
        public static final int common_ad_DJT_container = R.id.common_ad_DJT_container;
        public static final int common_ad_bottom_line = R.id.common_ad_bottom_line;
        public static final int common_ad_cancel = R.id.common_ad_cancel;
        public static final int common_ad_image = R.id.common_ad_image;
        public static final int common_ad_tag = R.id.common_ad_tag;
        public static final int common_web_ad_layout = R.id.common_web_ad_layout;
        public static final int container = R.id.container;
        public static final int custom_indicator = R.id.custom_indicator;
        public static final int customer_service_btn_send = R.id.customer_service_btn_send;
        public static final int customer_service_et_input = R.id.customer_service_et_input;
        public static final int customer_service_lv_messages = R.id.customer_service_lv_messages;
        public static final int cy_tab_content = R.id.cy_tab_content;
        public static final int debug = R.id.debug;
        public static final int dialog_dau_gridview = R.id.dialog_dau_gridview;
        public static final int dialog_dau_layout = R.id.dialog_dau_layout;
        public static final int dialog_dau_title = R.id.dialog_dau_title;
        public static final int empty_view = R.id.empty_view;
        public static final int fragment_loading = R.id.fragment_loading;
        public static final int goto_assistant = R.id.goto_assistant;
        public static final int goto_home = R.id.goto_home;
        public static final int image_crop_btn_cancel = R.id.image_crop_btn_cancel;
        public static final int image_crop_btn_save = R.id.image_crop_btn_save;
        public static final int image_crop_iv_image = R.id.image_crop_iv_image;
        public static final int layout_webview_container = R.id.layout_webview_container;
        public static final int list_view = R.id.list_view;
        public static final int loading_fail = R.id.loading_fail;
        public static final int loading_progress = R.id.loading_progress;
        public static final int loading_progress_circle = R.id.loading_progress_circle;
        public static final int loading_tip = R.id.loading_tip;
        /**
         * Four separate ids, pincode_input_1 to pincode_input_4, kept in order here.
         */
        public static final int pincode_input_1 = R.id.pincode_input_1;
        public static final int pincode_input_2 = R.id.pincode_input_2;
        public static final int pincode_input_3 = R.id.pincode_input_3;
        public static final int pincode_input_4 = R.id.pincode_input_4;
        public static final int pincode_tips = R.id.pincode_tips;
        public static final int qa_image_view = R.id.qa_image_view;
        public static final int qa_image_view_mask = R.id.qa_image_view_mask;
        public static final int refreshablelist_layout_fragment_container = R.id.refreshablelist_layout_fragment_container;
        public static final int tab_layout = R.id.tab_layout;
    }

    /**
     * Both fields are R.drawable ids; icon_load_error repeats DrawableRes.icon_load_error with the
     * same value.
     */
    public static final class ImageIds {
        public static final int icon_load_empty = R.drawable.icon_load_empty;
        public static final int icon_load_error = R.drawable.icon_load_error;
    }

    /**
     * Its one layout is also listed as layout.layout_myproblem_system_hint further down, with the
     * same id.
     */
    public static final class LayoutIds {
        public static final int layout_myproblem_system_hint = R.layout.layout_myproblem_system_hint;
    }

    /**
     * Layout ids for setContentView or an inflater; CheckPinActivity sets activity_check_pin_base
     * and ImageCropActivity sets activity_image_crop_base as their content views.
     */
    public static final class LayoutRes {
        public static final int activity_check_pin_base = R.layout.activity_check_pin_base;
        public static final int activity_customer_service_base = R.layout.activity_customer_service_base;
        public static final int activity_image_crop_base = R.layout.activity_image_crop_base;
        public static final int cell_common_ad = R.layout.cell_common_ad;
        public static final int cell_share_grid = R.layout.cell_share_grid;
        public static final int dialog_dau_share = R.layout.dialog_dau_share;
        public static final int fragment_pin_code_base = R.layout.fragment_pin_code_base;
        public static final int view_qa_image_layout = R.layout.view_qa_image_layout;
    }

    /**
     * String ids; except for the two doctor_ strings, each field here also appears under StringRes
     * or string with the same R.string value.
     */
    public static final class StringIds {
        public static final int default_app_share_image = R.string.default_app_share_image;
        public static final int default_loading_tip = R.string.default_loading_tip;
        public static final int default_network_error = R.string.default_network_error;
        public static final int doctor_follow_success = R.string.doctor_follow_success;
        public static final int doctor_home_unfollow = R.string.doctor_home_unfollow;
        /**
         * flurry_key is listed in StringIds, StringRes and string; all three point at one R.string
         * entry, so editing that string changes it for every group.
         */
        public static final int flurry_key = R.string.flurry_key;
        public static final int listview_load_data_failed_and_retry = R.string.listview_load_data_failed_and_retry;
        public static final int no_content = R.string.no_content;
        public static final int pull_to_refresh_refreshing_label = R.string.pull_to_refresh_refreshing_label;
    }

    /**
     * The widest string group; the shown activities read check_pin_title, check_pin_hint,
     * image_crop_load_failed, image_crop_empty, image_crop_saving and image_crop_save_failed from
     * it.
     */
    public static final class StringRes {
        public static final int bind_phone_verify_title = R.string.bind_phone_verify_title;
        public static final int bindphone_fetch_activate_code_error = R.string.bindphone_fetch_activate_code_error;
        public static final int cancel = R.string.cancel;
        public static final int cellphone_err = R.string.cellphone_err;
        public static final int check_pin_hint = R.string.check_pin_hint;
        public static final int check_pin_title = R.string.check_pin_title;
        public static final int customer_choice_online = R.string.customer_choice_online;
        public static final int customer_choice_phone = R.string.customer_choice_phone;
        public static final int customer_choice_title = R.string.customer_choice_title;
        public static final int customer_service_phone = R.string.customer_service_phone;
        public static final int customer_service_welcome = R.string.customer_service_welcome;
        /**
         * default_app_share_image and default_loading_tip here hold the same R.string ids as the
         * fields of those names in StringIds.
         */
        public static final int default_app_share_image = R.string.default_app_share_image;
        public static final int default_loading_tip = R.string.default_loading_tip;
        public static final int download_audio_fail = R.string.download_audio_fail;
        public static final int feedback_phone_error = R.string.feedback_phone_error;
        public static final int flurry_key = R.string.flurry_key;
        public static final int forget_pass_title = R.string.forget_pass_title;
        public static final int forget_pin_code_msg = R.string.forget_pin_code_msg;
        public static final int forget_pin_code_msg_confirm = R.string.forget_pin_code_msg_confirm;
        public static final int image_crop_empty = R.string.image_crop_empty;
        public static final int image_crop_load_failed = R.string.image_crop_load_failed;
        public static final int image_crop_save_failed = R.string.image_crop_save_failed;
        public static final int image_crop_saving = R.string.image_crop_saving;
        public static final int listview_load_data_failed = R.string.listview_load_data_failed;
        /**
         * Same id as StringIds.listview_load_data_failed_and_retry; listview_load_data_failed
         * above is a separate string.
         */
        public static final int listview_load_data_failed_and_retry = R.string.listview_load_data_failed_and_retry;
        public static final int myproblem_alert_content_too_short = R.string.myproblem_alert_content_too_short;
        public static final int network_not_available = R.string.network_not_available;
        public static final int no_content = R.string.no_content;
        public static final int permission_dialog_confirm = R.string.permission_dialog_confirm;
        public static final int permission_dialog_title = R.string.permission_dialog_title;
        public static final int pin_code_disabled = R.string.pin_code_disabled;
        public static final int pin_code_err = R.string.pin_code_err;
        public static final int pin_code_input_again = R.string.pin_code_input_again;
        public static final int pin_code_input_current = R.string.pin_code_input_current;
        public static final int pin_code_input_new = R.string.pin_code_input_new;
        public static final int pin_code_not_match = R.string.pin_code_not_match;
        public static final int pin_code_set = R.string.pin_code_set;
        public static final int play_audio_ear_phone = R.string.play_audio_ear_phone;
        public static final int play_audio_head_phone = R.string.play_audio_head_phone;
        public static final int play_audio_speaker_phone = R.string.play_audio_speaker_phone;
        public static final int problem_init_input_empty_msg = R.string.problem_init_input_empty_msg;
        public static final int pull_to_refresh_refreshing_label = R.string.pull_to_refresh_refreshing_label;
        public static final int qiyu_key = R.string.qiyu_key;
        public static final int register_password_err = R.string.register_password_err;
        public static final int send_message_audio_error = R.string.send_message_audio_error;
        public static final int send_message_image_error = R.string.send_message_image_error;
        public static final int submitting = R.string.submitting;
        public static final int update_pass_success = R.string.update_pass_success;
        public static final int update_pass_success_login = R.string.update_pass_success_login;
    }

    /**
     * Its one field is an R.style id; R turns dots in a style name into underscores, so the
     * style's own name in resources may use dots where this field uses underscores.
     */
    public static final class StyleRes {
        public static final int Widget_Dialog_Theme = R.style.Widget_Dialog_Theme;
    }

    /**
     * The lower-case groups drawable, layout and string use R's own nested class names and hold
     * further ids of those types, some repeated from the upper-case groups.
     */
    public static final class drawable {
        public static final int default_doc_portrait = R.drawable.default_doc_portrait;
        public static final int myproblem_dialog_icon_album = R.drawable.myproblem_dialog_icon_album;
        public static final int myproblem_dialog_icon_camera = R.drawable.myproblem_dialog_icon_camera;
    }

    /**
     * Layout ids from R.layout; cell_qa_base_left and cell_qa_base_right are two separate layouts,
     * as are the three introduce_ layouts.
     */
    public static final class layout {
        public static final int activity_swipe_tab = R.layout.activity_swipe_tab;
        public static final int cell_qa_base_left = R.layout.cell_qa_base_left;
        public static final int cell_qa_base_right = R.layout.cell_qa_base_right;
        public static final int cell_qa_item_audio = R.layout.cell_qa_item_audio;
        public static final int cell_qa_item_image = R.layout.cell_qa_item_image;
        public static final int introduce_one = R.layout.introduce_one;
        public static final int introduce_three = R.layout.introduce_three;
        public static final int introduce_two = R.layout.introduce_two;
        /**
         * Same id as LayoutIds.layout_myproblem_system_hint.
         */
        public static final int layout_myproblem_system_hint = R.layout.layout_myproblem_system_hint;
        public static final int problem_common_card_content_view = R.layout.problem_common_card_content_view;
        public static final int view_action_bar = R.layout.view_action_bar;
    }

    /**
     * cancel, default_network_error and flurry_key repeat ids already in StringRes or StringIds;
     * ok and take_photo_errer appear only in this group.
     */
    public static final class string {
        public static final int cancel = R.string.cancel;
        public static final int default_network_error = R.string.default_network_error;
        public static final int flurry_key = R.string.flurry_key;
        public static final int ok = R.string.ok;
        public static final int take_photo_errer = R.string.take_photo_errer;
    }
}
