/*
 * Groups resource ids of the media screens into static tables by resource kind, each field copying
 * the R entry of the same name; nothing is computed. In an app module the R fields are
 * compile-time constants, so these are too and get inlined into the code that reads them; in a
 * library module R fields are not final, so each nested class sets its values when first read.
 * Resource ids can differ between builds, so these ints should not be stored across installs; keep
 * resource names instead.
 */
package me.garsavio.media;

/**
 * Resource ids of the media screens, by kind, as the generated R holds them.
 */
public final class AppResources {

    /**
     * Fourteen color ids. Each is a resource handle, not a color value, and must be resolved
     * through Resources before use.
     */
    public static final class ResColor {
        /**
         * Passing one of these where an ARGB int is expected, such as setTextColor(int), draws an
         * unrelated color; resolve it to a color first.
         */
        public static final int A1 = R.color.A1;
        public static final int A2 = R.color.A2;
        public static final int A3 = R.color.A3;
        public static final int A4 = R.color.A4;
        public static final int A5 = R.color.A5;
        public static final int A8 = R.color.A8;
        public static final int A9 = R.color.A9;
        public static final int amateur_tag_red = R.color.amateur_tag_red;
        public static final int default_image_bkg = R.color.default_image_bkg;
        public static final int half_transparent_white = R.color.half_transparent_white;
        public static final int news_table_row_element_text_default_color = R.color.news_table_row_element_text_default_color;
        public static final int text_blue = R.color.text_blue;
        public static final int text_blue_1 = R.color.text_blue_1;
        public static final int text_color_red = R.color.text_color_red;
    }

    /**
     * Twenty-six drawable ids for setImageResource, setBackgroundResource and other calls that
     * take an id rather than a Drawable.
     */
    public static final class ResDrawable {
        public static final int bkg_amateur_doc_tag = R.drawable.bkg_amateur_doc_tag;
        public static final int bkg_amateur_tag = R.drawable.bkg_amateur_tag;
        public static final int bkg_button_media_gray_stroke = R.drawable.bkg_button_media_gray_stroke;
        public static final int btn_green_stroke = R.drawable.btn_green_stroke;
        public static final int button_bkg_action_bar_right_820 = R.drawable.button_bkg_action_bar_right_820;
        public static final int button_news_type_background = R.drawable.button_news_type_background;
        public static final int community_default_portrait_new = R.drawable.community_default_portrait_new;
        public static final int community_doctor_icon = R.drawable.community_doctor_icon;
        public static final int community_master_icon = R.drawable.community_master_icon;
        public static final int default_thumb = R.drawable.default_thumb;
        public static final int floor_favor_gray = R.drawable.floor_favor_gray;
        public static final int floor_favor_icon_red = R.drawable.floor_favor_icon_red;
        public static final int icon_amateur_doc_tag = R.drawable.icon_amateur_doc_tag;
        public static final int icon_amateur_tag = R.drawable.icon_amateur_tag;
        public static final int icon_collect_cancel = R.drawable.icon_collect_cancel;
        public static final int icon_collect_confirm = R.drawable.icon_collect_confirm;
        public static final int icon_favor_gray = R.drawable.icon_favor_gray;
        public static final int icon_favor_green = R.drawable.icon_favor_green;
        public static final int icon_favor_red = R.drawable.icon_favor_red;
        public static final int icon_praise_cancel = R.drawable.icon_praise_cancel;
        public static final int icon_praise_confirm = R.drawable.icon_praise_confirm;
        public static final int icon_share_news = R.drawable.icon_share_news;
        public static final int icon_unfavored_green = R.drawable.icon_unfavored_green;
        public static final int image_gridview_add_pic_icon = R.drawable.image_gridview_add_pic_icon;
        public static final int post_tag_digest = R.drawable.post_tag_digest;
        public static final int share_icon = R.drawable.share_icon;
    }

    /**
     * Forty-eight view ids for findViewById; an id only finds a view inside a layout that declares
     * it, and a lookup in any other layout returns null.
     */
    public static final class ResId {
        public static final int ad_logo = R.id.ad_logo;
        public static final int amateur_button_focus = R.id.amateur_button_focus;
        public static final int amateur_imageview_portrait = R.id.amateur_imageview_portrait;
        public static final int amateur_imageview_tag = R.id.amateur_imageview_tag;
        public static final int amateur_textview_intro = R.id.amateur_textview_intro;
        public static final int amateur_textview_name = R.id.amateur_textview_name;
        public static final int amateur_textview_tag = R.id.amateur_textview_tag;
        /**
         * The six pic ids are separate entries whose values the resource build assigns; they need
         * not be consecutive, so code walking pic1 to pic6 must list each one rather than add an
         * offset to pic1.
         */
        public static final int cell_community_imageview_pic1 = R.id.cell_community_imageview_pic1;
        public static final int cell_community_imageview_pic2 = R.id.cell_community_imageview_pic2;
        public static final int cell_community_imageview_pic3 = R.id.cell_community_imageview_pic3;
        public static final int cell_community_imageview_pic4 = R.id.cell_community_imageview_pic4;
        public static final int cell_community_imageview_pic5 = R.id.cell_community_imageview_pic5;
        public static final int cell_community_imageview_pic6 = R.id.cell_community_imageview_pic6;
        public static final int cell_floor_imageview_delete_icon = R.id.cell_floor_imageview_delete_icon;
        public static final int cell_floor_imageview_portrait = R.id.cell_floor_imageview_portrait;
        public static final int cell_floor_imageview_reply_icon = R.id.cell_floor_imageview_reply_icon;
        public static final int cell_floor_iv_favor_icon = R.id.cell_floor_iv_favor_icon;
        public static final int cell_floor_text_content_tv = R.id.cell_floor_text_content_tv;
        public static final int cell_floor_textview_host_name = R.id.cell_floor_textview_host_name;
        public static final int cell_floor_textview_show_more = R.id.cell_floor_textview_show_more;
        public static final int cell_media_textview_title = R.id.cell_media_textview_title;
        public static final int cell_media_webimageview_image = R.id.cell_media_webimageview_image;
        public static final int channel_tab_text_name = R.id.channel_tab_text_name;
        public static final int community_name_tv = R.id.community_name_tv;
        public static final int community_selected_status_iv = R.id.community_selected_status_iv;
        public static final int media_hot_list_dot = R.id.media_hot_list_dot;
        public static final int media_hot_list_layout = R.id.media_hot_list_layout;
        public static final int media_hot_list_viewpager = R.id.media_hot_list_viewpager;
        public static final int media_item_news_djt_imageview = R.id.media_item_news_djt_imageview;
        public static final int media_item_news_textview_djt_channel = R.id.media_item_news_textview_djt_channel;
        public static final int media_item_news_textview_djt_title = R.id.media_item_news_textview_djt_title;
        public static final int media_list_textview_comment_num = R.id.media_list_textview_comment_num;
        public static final int media_list_textview_post = R.id.media_list_textview_post;
        public static final int media_no_feed_button = R.id.media_no_feed_button;
        public static final int media_share_layout_comments = R.id.media_share_layout_comments;
        public static final int media_tab_textview = R.id.media_tab_textview;
        public static final int no_feed_layout_focus = R.id.no_feed_layout_focus;
        public static final int no_feed_layout_not_focus = R.id.no_feed_layout_not_focus;
        public static final int no_feed_textview_amateur_num = R.id.no_feed_textview_amateur_num;
        public static final int no_feed_textview_doc_num = R.id.no_feed_textview_doc_num;
        public static final int post_detail_layout_fragment = R.id.post_detail_layout_fragment;
        public static final int post_report_reason_cb = R.id.post_report_reason_cb;
        public static final int post_report_reason_tv = R.id.post_report_reason_tv;
        public static final int reply_floor_layout = R.id.reply_floor_layout;
        public static final int topic_item_textview_attend = R.id.topic_item_textview_attend;
        public static final int topic_item_textview_name = R.id.topic_item_textview_name;
        public static final int upload_image_floating_layer = R.id.upload_image_floating_layer;
        public static final int upload_image_view = R.id.upload_image_view;
    }

    /**
     * Twenty-seven layout ids for LayoutInflater.inflate; inflating with a parent and attachToRoot
     * false keeps the root view's layout parameters without adding it.
     */
    public static final class ResLayout {
        public static final int cell_channel_tab = R.layout.cell_channel_tab;
        public static final int cell_community_list_item = R.layout.cell_community_list_item;
        public static final int cell_feed = R.layout.cell_feed;
        public static final int cell_feed_item_amateur = R.layout.cell_feed_item_amateur;
        public static final int cell_media_banner = R.layout.cell_media_banner;
        public static final int cell_media_item_amateur = R.layout.cell_media_item_amateur;
        public static final int cell_media_item_banner = R.layout.cell_media_item_banner;
        public static final int cell_media_item_multi_topic = R.layout.cell_media_item_multi_topic;
        public static final int cell_media_item_news = R.layout.cell_media_item_news;
        public static final int cell_media_item_news_ad = R.layout.cell_media_item_news_ad;
        public static final int cell_media_item_news_djt_ad = R.layout.cell_media_item_news_djt_ad;
        public static final int cell_media_item_special = R.layout.cell_media_item_special;
        public static final int cell_media_item_topic = R.layout.cell_media_item_topic;
        public static final int cell_media_item_video_segment = R.layout.cell_media_item_video_segment;
        public static final int cell_media_tab = R.layout.cell_media_tab;
        public static final int cell_post_detail_header = R.layout.cell_post_detail_header;
        public static final int cell_post_floor = R.layout.cell_post_floor;
        public static final int cell_post_report = R.layout.cell_post_report;
        public static final int cell_reply_floor_message = R.layout.cell_reply_floor_message;
        public static final int floor_detail_header = R.layout.floor_detail_header;
        public static final int header_media_hot_list = R.layout.header_media_hot_list;
        public static final int header_media_list = R.layout.header_media_list;
        public static final int header_media_post_item = R.layout.header_media_post_item;
        public static final int layout_community_upload_image_item = R.layout.layout_community_upload_image_item;
        public static final int line_diver = R.layout.line_diver;
        public static final int view_favor_bar = R.layout.view_favor_bar;
        public static final int view_media_no_feed = R.layout.view_media_no_feed;
    }

    /**
     * Ten string ids. cancel and network_not_available appear both here and in string, copying the
     * same R entries, so the two tables always agree on them.
     */
    public static final class ResString {
        public static final int cancel = R.string.cancel;
        public static final int edit_back_tip = R.string.edit_back_tip;
        public static final int edit_back_tip_ok = R.string.edit_back_tip_ok;
        public static final int media_favor_num = R.string.media_favor_num;
        public static final int media_read_num = R.string.media_read_num;
        public static final int media_reply_num = R.string.media_reply_num;
        public static final int media_support_num = R.string.media_support_num;
        public static final int network_error = R.string.network_error;
        public static final int network_not_available = R.string.network_not_available;
        public static final int post_back_tip = R.string.post_back_tip;
    }

    /**
     * Seven dimension ids; read them with getDimensionPixelSize or getDimension so the value is
     * converted to pixels for the current display.
     */
    public static final class dimen {
        public static final int margin15 = R.dimen.margin15;
        public static final int margin60 = R.dimen.margin60;
        public static final int news_choose_down_button_left_margin = R.dimen.news_choose_down_button_left_margin;
        public static final int news_choose_panel_table_bottom_margin = R.dimen.news_choose_panel_table_bottom_margin;
        public static final int news_tab_title_normal_margin = R.dimen.news_tab_title_normal_margin;
        public static final int news_tab_title_select_margin = R.dimen.news_tab_title_select_margin;
        public static final int topic_list_divider = R.dimen.topic_list_divider;
    }

    /**
     * Fifteen string ids in a second string table beside ResString; the two share only cancel and
     * network_not_available.
     */
    public static final class string {
        /**
         * Same id as ResString.cancel, since both copy R.string.cancel.
         */
        public static final int cancel = R.string.cancel;
        public static final int comment_success = R.string.comment_success;
        public static final int committing = R.string.committing;
        public static final int default_app_share_image = R.string.default_app_share_image;
        /**
         * A different R entry from ResString.network_error; the two ids do not match even though
         * both names refer to a network error.
         */
        public static final int default_network_error = R.string.default_network_error;
        public static final int delete_tip = R.string.delete_tip;
        public static final int delete_tip_ok = R.string.delete_tip_ok;
        public static final int favor_add_failed = R.string.favor_add_failed;
        public static final int favor_add_ok = R.string.favor_add_ok;
        public static final int favor_remove_failed = R.string.favor_remove_failed;
        public static final int favor_remove_ok = R.string.favor_remove_ok;
        public static final int media_people_num = R.string.media_people_num;
        /**
         * Same id as ResString.network_not_available; a change to that R entry shows through both
         * tables.
         */
        public static final int network_not_available = R.string.network_not_available;
        public static final int post_comment_num = R.string.post_comment_num;
        public static final int post_reply_people = R.string.post_reply_people;
    }
}
