package me.garsavio.askdoc;

/**
 * Resource ids the askdoc screens name instead of R, grouped as the code groups them; each field is
 * the generated R id of the same name.
 */
public final class AppResourceIds {
    private AppResourceIds() {
    }

    public static final class ArrayRes {
        public static final int add_reg_steps = R.array.add_reg_steps;
    }

    public static final class BoolRes {
        public static final int on_test = R.bool.on_test;
    }

    public static final class BoolRes2 {
        public static final int show_alipay = R.bool.show_alipay;
        public static final int show_unionpay = R.bool.show_unionpay;
    }

    public static final class ColorIds {
        public static final int A1 = R.color.A1;
        public static final int A11 = R.color.A11;
        public static final int A2 = R.color.A2;
        public static final int A3 = R.color.A3;
        public static final int A4 = R.color.A4;
        public static final int A8 = R.color.A8;
        public static final int A9 = R.color.A9;
        public static final int button_bkg_green_solid_normal = R.color.button_bkg_green_solid_normal;
        public static final int color_666666 = R.color.color_666666;
        public static final int default_image_bkg = R.color.default_image_bkg;
        public static final int doc_home_main_green = R.color.doc_home_main_green;
        public static final int filter_bkg_gray = R.color.filter_bkg_gray;
        public static final int gray_e7e7e7 = R.color.gray_e7e7e7;
        public static final int light_gray = R.color.light_gray;
        public static final int orange = R.color.orange;
        public static final int stroke_default = R.color.stroke_default;
        public static final int text_black = R.color.text_black;
        public static final int text_black_3 = R.color.text_black_3;
        public static final int text_color_gray = R.color.text_color_gray;
        public static final int text_color_search_doc_card_ask = R.color.text_color_search_doc_card_ask;
        public static final int text_gray = R.color.text_gray;
        public static final int text_gray_3 = R.color.text_gray_3;
        public static final int text_green_2 = R.color.text_green_2;
        public static final int text_green_4 = R.color.text_green_4;
        public static final int text_green_5 = R.color.text_green_5;
        public static final int text_normal = R.color.text_normal;
        public static final int text_red = R.color.text_red;
        public static final int text_white = R.color.text_white;
        public static final int text_yellow = R.color.text_yellow;
        public static final int text_yellow_ffa800 = R.color.text_yellow_ffa800;
        public static final int transparent_light_bg = R.color.transparent_light_bg;
    }

    public static final class DimenRes {
        public static final int margin10 = R.dimen.margin10;
        public static final int margin14 = R.dimen.margin14;
        public static final int margin3 = R.dimen.margin3;
        public static final int margin5 = R.dimen.margin5;
        public static final int margin8 = R.dimen.margin8;
        public static final int text_size_12 = R.dimen.text_size_12;
    }

    public static final class DrawableIds {
        public static final int bg_limitedbuy_doclist_tag = R.drawable.bg_limitedbuy_doclist_tag;
        public static final int black_arrow_down = R.drawable.black_arrow_down;
        public static final int btn_video_problem = R.drawable.btn_video_problem;
        public static final int button_bkg_action_bar_right_800 = R.drawable.button_bkg_action_bar_right_800;
        public static final int button_bkg_brown = R.drawable.button_bkg_brown;
        public static final int button_bkg_green_40 = R.drawable.button_bkg_green_40;
        public static final int button_bkg_green_normal_40 = R.drawable.button_bkg_green_normal_40;
        public static final int clinic_00_icon = R.drawable.clinic_00_icon;
        public static final int default_doc_portrait = R.drawable.default_doc_portrait;
        public static final int doc_service_add_reg = R.drawable.doc_service_add_reg;
        public static final int doc_service_hospital_guide = R.drawable.doc_service_hospital_guide;
        public static final int doc_service_personal = R.drawable.doc_service_personal;
        public static final int doc_service_phone = R.drawable.doc_service_phone;
        public static final int doc_service_problem = R.drawable.doc_service_problem;
        public static final int dot_steps_current = R.drawable.dot_steps_current;
        public static final int dot_steps_finished = R.drawable.dot_steps_finished;
        public static final int dot_steps_unfinished = R.drawable.dot_steps_unfinished;
        public static final int gray_dot = R.drawable.gray_dot;
        public static final int green_arrow_up = R.drawable.green_arrow_up;
        public static final int ic_successful = R.drawable.ic_successful;
        public static final int ic_unsuccessful = R.drawable.ic_unsuccessful;
        public static final int icon_boy = R.drawable.icon_boy;
        public static final int icon_garsavio_member_diamond = R.drawable.icon_garsavio_member_diamond;
        public static final int icon_garsavio_member_gold = R.drawable.icon_garsavio_member_gold;
        public static final int icon_garsavio_member_introduction_item = R.drawable.icon_garsavio_member_introduction_item;
        public static final int icon_garsavio_member_silver = R.drawable.icon_garsavio_member_silver;
        public static final int icon_girl = R.drawable.icon_girl;
        public static final int icon_limitedbuy_promotion_encore = R.drawable.icon_limitedbuy_promotion_encore;
        public static final int icon_limitedbuy_promotion_hot = R.drawable.icon_limitedbuy_promotion_hot;
        public static final int icon_limitedbuy_promotion_new = R.drawable.icon_limitedbuy_promotion_new;
        public static final int icon_limitedbuy_promotion_rec = R.drawable.icon_limitedbuy_promotion_rec;
        public static final int icon_limitedbuy_promotion_rush = R.drawable.icon_limitedbuy_promotion_rush;
        public static final int icon_limitedbuy_promotion_seckil = R.drawable.icon_limitedbuy_promotion_seckil;
        public static final int icon_load_empty = R.drawable.icon_load_empty;
        public static final int icon_load_error = R.drawable.icon_load_error;
        public static final int icon_no_search_content = R.drawable.icon_no_search_content;
        public static final int icon_search_failure = R.drawable.icon_search_failure;
        public static final int icon_thank_doctor_keyboard_delete = R.drawable.icon_thank_doctor_keyboard_delete;
        public static final int list_divider_line_bkg = R.drawable.list_divider_line_bkg;
        public static final int network_connection_error = R.drawable.network_connection_error;
        public static final int network_not_connection = R.drawable.network_not_connection;
        public static final int shape_bg_topic_button_ask = R.drawable.shape_bg_topic_button_ask;
        public static final int shape_bg_topic_button_ask_forbid = R.drawable.shape_bg_topic_button_ask_forbid;
        public static final int shape_volunteer_sell_out = R.drawable.shape_volunteer_sell_out;
        public static final int share_icon = R.drawable.share_icon;
        public static final int status_badge = R.drawable.status_badge;
        public static final int textview_bkg_red = R.drawable.textview_bkg_red;
        public static final int toast_status_failed = R.drawable.toast_status_failed;
        public static final int toast_status_succeded = R.drawable.toast_status_succeded;
        public static final int topic_support_gray_bg = R.drawable.topic_support_gray_bg;
        public static final int topic_support_yellow_bg = R.drawable.topic_support_yellow_bg;
        public static final int vip_dot_gray = R.drawable.vip_dot_gray;
    }

    public static final class IdRes2 {
        public static final int add_reg_btn_send_code = R.id.add_reg_btn_send_code;
        public static final int add_reg_iv_expired = R.id.add_reg_iv_expired;
        public static final int add_reg_tv_address = R.id.add_reg_tv_address;
        public static final int add_reg_tv_code = R.id.add_reg_tv_code;
        public static final int add_reg_tv_contact_cy = R.id.add_reg_tv_contact_cy;
        public static final int add_reg_tv_datetime = R.id.add_reg_tv_datetime;
        public static final int add_reg_tv_reason = R.id.add_reg_tv_reason;
        public static final int add_reg_tv_tips = R.id.add_reg_tv_tips;
        public static final int ask_card_fl_list = R.id.ask_card_fl_list;
        public static final int banner_dot = R.id.banner_dot;
        public static final int banner_viewpager = R.id.banner_viewpager;
        public static final int card_item_ll_body_askdoc_rest = R.id.card_item_ll_body_askdoc_rest;
        public static final int card_item_ll_header_askdoc_rest = R.id.card_item_ll_header_askdoc_rest;
        public static final int card_item_tv_desc_askdoc_rest = R.id.card_item_tv_desc_askdoc_rest;
        public static final int card_item_tv_name_askdoc_rest = R.id.card_item_tv_name_askdoc_rest;
        public static final int card_list_ll_container_askdoc_rest = R.id.card_list_ll_container_askdoc_rest;
        public static final int card_row_tv_action_askdoc_rest = R.id.card_row_tv_action_askdoc_rest;
        public static final int card_row_tv_info_askdoc_rest = R.id.card_row_tv_info_askdoc_rest;
        public static final int card_row_tv_title_askdoc_rest = R.id.card_row_tv_title_askdoc_rest;
        public static final int cell_clinic_hospitals_list = R.id.cell_clinic_hospitals_list;
        public static final int cell_doc_home_topic_divider = R.id.cell_doc_home_topic_divider;
        public static final int cell_doc_home_topic_riv_avatar = R.id.cell_doc_home_topic_riv_avatar;
        public static final int cell_doc_home_topic_tv_name = R.id.cell_doc_home_topic_tv_name;
        public static final int cell_doc_home_topic_tv_support = R.id.cell_doc_home_topic_tv_support;
        public static final int cell_doc_home_topic_tv_title = R.id.cell_doc_home_topic_tv_title;
        public static final int cell_find_doctor_filter_sort_imageview = R.id.cell_find_doctor_filter_sort_imageview;
        public static final int cell_find_doctor_filter_sort_textview = R.id.cell_find_doctor_filter_sort_textview;
        public static final int cell_province_textview_location = R.id.cell_province_textview_location;
        public static final int cell_province_textview_name = R.id.cell_province_textview_name;
        public static final int cell_search_doc_ll_problem = R.id.cell_search_doc_ll_problem;
        public static final int cell_search_doc_ll_root = R.id.cell_search_doc_ll_root;
        public static final int cell_search_doc_problem_content = R.id.cell_search_doc_problem_content;
        public static final int cell_search_doc_problem_question = R.id.cell_search_doc_problem_question;
        public static final int cell_search_doc_tv_price = R.id.cell_search_doc_tv_price;
        public static final int cell_step_fragment_iv_status = R.id.cell_step_fragment_iv_status;
        public static final int cell_step_fragment_tv_tip = R.id.cell_step_fragment_tv_tip;
        public static final int cell_step_fragment_view_left_line = R.id.cell_step_fragment_view_left_line;
        public static final int cell_step_fragment_view_right_line = R.id.cell_step_fragment_view_right_line;
        public static final int cell_thank_doc_price_rb_desc = R.id.cell_thank_doc_price_rb_desc;
        public static final int cell_thank_doc_price_rb_text = R.id.cell_thank_doc_price_rb_text;
        public static final int cell_thank_doc_tv_keyboard = R.id.cell_thank_doc_tv_keyboard;
        public static final int clear_button = R.id.clear_button;
        public static final int comment_num = R.id.comment_num;
        public static final int comment_num_divide = R.id.comment_num_divide;
        public static final int content = R.id.content;
        public static final int count_layout_change_button = R.id.count_layout_change_button;
        public static final int description = R.id.description;
        public static final int dialog_dau_layout = R.id.dialog_dau_layout;
        public static final int dialog_dau_title = R.id.dialog_dau_title;
        public static final int divider2 = R.id.divider2;
        public static final int doc_home_tv_pay_star_icon = R.id.doc_home_tv_pay_star_icon;
        public static final int doc_home_tv_pay_star_text = R.id.doc_home_tv_pay_star_text;
        public static final int doc_service_fragment_banner = R.id.doc_service_fragment_banner;
        public static final int docservice_lv_kind_1 = R.id.docservice_lv_kind_1;
        public static final int docservice_lv_kind_2 = R.id.docservice_lv_kind_2;
        public static final int docservice_lv_sort = R.id.docservice_lv_sort;
        public static final int download_app_hint_textview_i_know = R.id.download_app_hint_textview_i_know;
        public static final int family_doc_fragment_pay = R.id.family_doc_fragment_pay;
        public static final int family_doc_msg_layout = R.id.family_doc_msg_layout;
        public static final int family_doc_msg_list_ll_tabbar = R.id.family_doc_msg_list_ll_tabbar;
        public static final int family_price_button_left = R.id.family_price_button_left;
        public static final int family_price_button_right = R.id.family_price_button_right;
        public static final int family_price_tv_period = R.id.family_price_tv_period;
        public static final int family_price_tv_price = R.id.family_price_tv_price;
        public static final int famous_doctor_intro_close_askdoc_rest = R.id.famous_doctor_intro_close_askdoc_rest;
        public static final int famous_doctor_intro_tv_content_askdoc_rest = R.id.famous_doctor_intro_tv_content_askdoc_rest;
        public static final int filter_lv_items_askdoc_rest = R.id.filter_lv_items_askdoc_rest;
        public static final int filter_tv_name_askdoc_rest = R.id.filter_tv_name_askdoc_rest;
        public static final int filter_tv_primary = R.id.filter_tv_primary;
        public static final int filter_tv_secondary = R.id.filter_tv_secondary;
        public static final int find_doc_list_bottom_ad = R.id.find_doc_list_bottom_ad;
        public static final int find_doctor_imageview_back = R.id.find_doctor_imageview_back;
        public static final int find_doctor_layout_filter = R.id.find_doctor_layout_filter;
        public static final int find_doctor_layout_list = R.id.find_doctor_layout_list;
        public static final int find_doctor_search_layout = R.id.find_doctor_search_layout;
        public static final int find_doctor_textview_search = R.id.find_doctor_textview_search;
        public static final int find_hospital_layout_list = R.id.find_hospital_layout_list;
        public static final int find_hsp_afll_tags = R.id.find_hsp_afll_tags;
        public static final int find_hsp_padding = R.id.find_hsp_padding;
        public static final int first_class_clinic_imageview = R.id.first_class_clinic_imageview;
        public static final int first_class_clinic_textview = R.id.first_class_clinic_textview;
        public static final int frag_service_purchase_tv_appoint = R.id.frag_service_purchase_tv_appoint;
        public static final int frag_service_purchase_tv_now = R.id.frag_service_purchase_tv_now;
        public static final int fragment_invite_to_make_gold = R.id.fragment_invite_to_make_gold;
        public static final int fragment_loading = R.id.fragment_loading;
        public static final int fragment_steps = R.id.fragment_steps;
        public static final int goods_image_view = R.id.goods_image_view;
        public static final int goods_name_view = R.id.goods_name_view;
        public static final int goods_price_view = R.id.goods_price_view;
        public static final int hosp_guide_footer_tv_info_askdoc_rest = R.id.hosp_guide_footer_tv_info_askdoc_rest;
        public static final int hosp_guide_header_iv_portrait_askdoc_rest = R.id.hosp_guide_header_iv_portrait_askdoc_rest;
        public static final int hosp_guide_header_tv_doctor_askdoc_rest = R.id.hosp_guide_header_tv_doctor_askdoc_rest;
        public static final int hosp_guide_header_tv_title_askdoc_rest = R.id.hosp_guide_header_tv_title_askdoc_rest;
        public static final int hosp_guide_layout_bottom_bar = R.id.hosp_guide_layout_bottom_bar;
        public static final int hosp_guide_layout_expand_bottom = R.id.hosp_guide_layout_expand_bottom;
        public static final int hosp_guide_layout_indicator = R.id.hosp_guide_layout_indicator;
        public static final int hosp_guide_prepay_iv_plus = R.id.hosp_guide_prepay_iv_plus;
        public static final int hosp_guide_prepay_iv_substract = R.id.hosp_guide_prepay_iv_substract;
        public static final int input_bottom_bar_tv_phone = R.id.input_bottom_bar_tv_phone;
        public static final int input_bottom_bar_tv_refund = R.id.input_bottom_bar_tv_refund;
        public static final int input_bottom_bar_tv_thank_doc = R.id.input_bottom_bar_tv_thank_doc;
        public static final int is_original = R.id.is_original;
        public static final int item_hsp_banner = R.id.item_hsp_banner;
        public static final int item_hsp_hot_tags = R.id.item_hsp_hot_tags;
        public static final int key_Search_doctorlist_container = R.id.key_Search_doctorlist_container;
        public static final int key_search_doctorlist_fragment_filter = R.id.key_search_doctorlist_fragment_filter;
        public static final int layout_pd_type_tv_1 = R.id.layout_pd_type_tv_1;
        public static final int layout_pd_type_tv_2 = R.id.layout_pd_type_tv_2;
        public static final int layout_pd_type_tv_3 = R.id.layout_pd_type_tv_3;
        public static final int limitedbuy_doclist_tcd_countdown = R.id.limitedbuy_doclist_tcd_countdown;
        public static final int limitedbuy_doclist_tv_act_desc = R.id.limitedbuy_doclist_tv_act_desc;
        public static final int limitedbuy_doclist_tv_act_title = R.id.limitedbuy_doclist_tv_act_title;
        public static final int limitedbuy_doclist_tv_slogan = R.id.limitedbuy_doclist_tv_slogan;
        public static final int limitedbuy_doclist_tv_timetag = R.id.limitedbuy_doclist_tv_timetag;
        public static final int limitedbuy_doclist_wiv_banner = R.id.limitedbuy_doclist_wiv_banner;
        public static final int live_banner_item_image = R.id.live_banner_item_image;
        public static final int live_banner_item_tip = R.id.live_banner_item_tip;
        public static final int mall_combo_entry_layout_privileges = R.id.mall_combo_entry_layout_privileges;
        public static final int mall_combo_entry_textview_title = R.id.mall_combo_entry_textview_title;
        public static final int mall_combo_privileges_imageview_right_arrow = R.id.mall_combo_privileges_imageview_right_arrow;
        public static final int mall_combo_privileges_textview_name = R.id.mall_combo_privileges_textview_name;
        public static final int mall_combo_privileges_textview_value = R.id.mall_combo_privileges_textview_value;
        public static final int mall_combo_privileges_view_divider = R.id.mall_combo_privileges_view_divider;
        public static final int money_relate = R.id.money_relate;
        public static final int original_author = R.id.original_author;
        public static final int original_container = R.id.original_container;
        public static final int original_content = R.id.original_content;
        public static final int phone_service_btn_start = R.id.phone_service_btn_start;
        public static final int phone_service_edit_phone_num = R.id.phone_service_edit_phone_num;
        public static final int phone_service_iv_doc_avatar = R.id.phone_service_iv_doc_avatar;
        public static final int phone_service_layout_appoint_time = R.id.phone_service_layout_appoint_time;
        public static final int phone_service_pay_tv_tips = R.id.phone_service_pay_tv_tips;
        public static final int phone_service_tv_appoint_time = R.id.phone_service_tv_appoint_time;
        public static final int phone_service_tv_balance = R.id.phone_service_tv_balance;
        public static final int phone_service_tv_doc_name = R.id.phone_service_tv_doc_name;
        public static final int phone_service_tv_min_minutes = R.id.phone_service_tv_min_minutes;
        public static final int phone_service_tv_price = R.id.phone_service_tv_price;
        public static final int phone_service_waiting_iv_doc_avatar = R.id.phone_service_waiting_iv_doc_avatar;
        public static final int phone_service_waiting_tv_header = R.id.phone_service_waiting_tv_header;
        public static final int phone_service_waiting_tv_phone_num = R.id.phone_service_waiting_tv_phone_num;
        public static final int phone_service_waiting_tv_user_id = R.id.phone_service_waiting_tv_user_id;
        public static final int phone_times_gv_times_askdoc_rest = R.id.phone_times_gv_times_askdoc_rest;
        public static final int phone_times_iv_next_askdoc_rest = R.id.phone_times_iv_next_askdoc_rest;
        public static final int phone_times_iv_pre_askdoc_rest = R.id.phone_times_iv_pre_askdoc_rest;
        public static final int phone_times_layout_panel_askdoc_rest = R.id.phone_times_layout_panel_askdoc_rest;
        public static final int phone_times_tv_date_askdoc_rest = R.id.phone_times_tv_date_askdoc_rest;
        public static final int search_history_textview_cell = R.id.search_history_textview_cell;
        public static final int search_history_textview_tag = R.id.search_history_textview_tag;
        public static final int second_class_clinic_textview = R.id.second_class_clinic_textview;
        public static final int submit_button = R.id.submit_button;
        public static final int support_num = R.id.support_num;
        public static final int tag_first = R.id.tag_first;
        public static final int tag_second = R.id.tag_second;
        public static final int thank_doc = R.id.thank_doc;
        public static final int topic_button_ask_now = R.id.topic_button_ask_now;
        public static final int topic_button_specialservice = R.id.topic_button_specialservice;
        public static final int topic_detail_layout = R.id.topic_detail_layout;
        public static final int topic_imageview = R.id.topic_imageview;
        public static final int topic_iv_doc_image = R.id.topic_iv_doc_image;
        public static final int topic_menu_add_reg = R.id.topic_menu_add_reg;
        public static final int topic_menu_family_doc = R.id.topic_menu_family_doc;
        public static final int topic_menu_history = R.id.topic_menu_history;
        public static final int topic_read_num = R.id.topic_read_num;
        public static final int topic_rl_doc_container = R.id.topic_rl_doc_container;
        public static final int topic_rl_doc_detail = R.id.topic_rl_doc_detail;
        public static final int topic_textview_content = R.id.topic_textview_content;
        public static final int topic_tv_doc_clinic = R.id.topic_tv_doc_clinic;
        public static final int topic_tv_doc_name = R.id.topic_tv_doc_name;
        public static final int topic_tv_doc_title = R.id.topic_tv_doc_title;
        public static final int topic_tv_follow = R.id.topic_tv_follow;
        public static final int topic_tv_time_and_name = R.id.topic_tv_time_and_name;
        public static final int topic_tv_title = R.id.topic_tv_title;
        public static final int topic_webview = R.id.topic_webview;
        public static final int two_list_window_left = R.id.two_list_window_left;
        public static final int two_list_window_right = R.id.two_list_window_right;
        public static final int video_service_pay_imageview_time_dec = R.id.video_service_pay_imageview_time_dec;
        public static final int video_service_pay_imageview_time_inc = R.id.video_service_pay_imageview_time_inc;
    }

    public static final class Ids {
        public static final int act_topic_layout = R.id.act_topic_layout;
    }

    public static final class LayoutRes2 {
        public static final int activity_phone_service_waiting = R.layout.activity_phone_service_waiting;
        public static final int cell_add_reg = R.layout.cell_add_reg;
        public static final int cell_addreg_doc_list_item = R.layout.cell_addreg_doc_list_item;
        public static final int cell_addreg_doc_list_title = R.layout.cell_addreg_doc_list_title;
        public static final int cell_addreg_time_select = R.layout.cell_addreg_time_select;
        public static final int cell_card_item_askdoc_rest = R.layout.cell_card_item_askdoc_rest;
        public static final int cell_card_row_askdoc_rest = R.layout.cell_card_row_askdoc_rest;
        public static final int cell_doc_service_child_expertise_list_item = R.layout.cell_doc_service_child_expertise_list_item;
        public static final int cell_doc_service_expertise_list_item = R.layout.cell_doc_service_expertise_list_item;
        public static final int cell_doc_service_home_topic = R.layout.cell_doc_service_home_topic;
        public static final int cell_doc_service_sort_list_item = R.layout.cell_doc_service_sort_list_item;
        public static final int cell_family_doc_msg_list = R.layout.cell_family_doc_msg_list;
        public static final int cell_family_price = R.layout.cell_family_price;
        public static final int cell_famous_doc_news_list = R.layout.cell_famous_doc_news_list;
        public static final int cell_filter = R.layout.cell_filter;
        public static final int cell_find_doctor = R.layout.cell_find_doctor;
        public static final int cell_find_doctor_common_item = R.layout.cell_find_doctor_common_item;
        public static final int cell_find_doctor_filter_sort = R.layout.cell_find_doctor_filter_sort;
        public static final int cell_find_doctor_hot_keyword = R.layout.cell_find_doctor_hot_keyword;
        public static final int cell_find_hospital = R.layout.cell_find_hospital;
        public static final int cell_first_class_clinic = R.layout.cell_first_class_clinic;
        public static final int cell_garsavio_member_choose_item = R.layout.cell_garsavio_member_choose_item;
        public static final int cell_garsavio_member_introduction_item = R.layout.cell_garsavio_member_introduction_item;
        public static final int cell_gold_download_app = R.layout.cell_gold_download_app;
        public static final int cell_hotword_container = R.layout.cell_hotword_container;
        public static final int cell_limitedbuy_doclist_item = R.layout.cell_limitedbuy_doclist_item;
        public static final int cell_live_banner_item = R.layout.cell_live_banner_item;
        public static final int cell_mall_combo_privileges = R.layout.cell_mall_combo_privileges;
        public static final int cell_phone_service_time_askdoc_rest = R.layout.cell_phone_service_time_askdoc_rest;
        public static final int cell_province = R.layout.cell_province;
        public static final int cell_search_result_doc_card = R.layout.cell_search_result_doc_card;
        public static final int cell_second_class_clinic = R.layout.cell_second_class_clinic;
        public static final int cell_shopping_cart_item = R.layout.cell_shopping_cart_item;
        public static final int cell_shopping_cart_item_medicine = R.layout.cell_shopping_cart_item_medicine;
        public static final int cell_simple_filter = R.layout.cell_simple_filter;
        public static final int cell_step_fragment_step = R.layout.cell_step_fragment_step;
        public static final int cell_thank_doctor_keyboard = R.layout.cell_thank_doctor_keyboard;
        public static final int cell_thank_doctor_message = R.layout.cell_thank_doctor_message;
        public static final int cell_thank_doctor_price = R.layout.cell_thank_doctor_price;
        public static final int cell_topic_detail = R.layout.cell_topic_detail;
        public static final int cell_video_history = R.layout.cell_video_history;
        public static final int dialog_addreg_time_select_askdoc_rest = R.layout.dialog_addreg_time_select_askdoc_rest;
        public static final int dialog_download_app_hint = R.layout.dialog_download_app_hint;
        public static final int dialog_famous_doctor_intro_askdoc_rest = R.layout.dialog_famous_doctor_intro_askdoc_rest;
        public static final int dialog_topic_replies_send_askdoc_rest = R.layout.dialog_topic_replies_send_askdoc_rest;
        public static final int dialog_update_goods_count = R.layout.dialog_update_goods_count;
        public static final int fragment_card_list_askdoc_rest = R.layout.fragment_card_list_askdoc_rest;
        public static final int fragment_filter_item_askdoc_rest = R.layout.fragment_filter_item_askdoc_rest;
        public static final int fragment_hosp_guide_list_footer_askdoc_rest = R.layout.fragment_hosp_guide_list_footer_askdoc_rest;
        public static final int fragment_hosp_guide_list_header_askdoc_rest = R.layout.fragment_hosp_guide_list_header_askdoc_rest;
        public static final int fragment_phone_service_times_askdoc_rest = R.layout.fragment_phone_service_times_askdoc_rest;
        public static final int health_test_item = R.layout.health_test_item;
        public static final int item_find_hsp_tag = R.layout.item_find_hsp_tag;
        public static final int item_hsp_banner = R.layout.item_hsp_banner;
        public static final int item_hsp_hot_tags = R.layout.item_hsp_hot_tags;
        public static final int layout_add_reg_status_accept = R.layout.layout_add_reg_status_accept;
        public static final int layout_add_reg_status_failed = R.layout.layout_add_reg_status_failed;
        public static final int layout_add_reg_status_new = R.layout.layout_add_reg_status_new;
        public static final int layout_limitedbuy_doclist_header = R.layout.layout_limitedbuy_doclist_header;
        public static final int layout_line_pd_types = R.layout.layout_line_pd_types;
        public static final int layout_mall_combo_entry = R.layout.layout_mall_combo_entry;
        public static final int layout_two_list = R.layout.layout_two_list;
        public static final int popup_filter_list_askdoc_rest = R.layout.popup_filter_list_askdoc_rest;
        public static final int thank_doctor_detail = R.layout.thank_doctor_detail;
        public static final int view_banner_layout = R.layout.view_banner_layout;
        public static final int view_doc_service_kind = R.layout.view_doc_service_kind;
        public static final int view_doctor_tag = R.layout.view_doctor_tag;
        public static final int view_find_doctor_filter_service = R.layout.view_find_doctor_filter_service;
        public static final int view_find_doctor_filter_sort = R.layout.view_find_doctor_filter_sort;
        public static final int view_search_result_ab = R.layout.view_search_result_ab;
        public static final int view_topic_detail_menu = R.layout.view_topic_detail_menu;
        public static final int view_topic_header = R.layout.view_topic_header;
    }

    public static final class StringIds {
        public static final int cancel = R.string.cancel;
        public static final int listview_load_data_failed_and_retry = R.string.listview_load_data_failed_and_retry;
        public static final int loading = R.string.loading;
        public static final int loading_failed = R.string.loading_failed;
        public static final int shoppint_cart_item_delete = R.string.shoppint_cart_item_delete;
        public static final int shoppint_cart_item_delete_title = R.string.shoppint_cart_item_delete_title;
        public static final int shoppint_cart_over_max_count = R.string.shoppint_cart_over_max_count;
    }

    public static final class StringRes2 {
        public static final int JF_APP_KEY_PRO = R.string.JF_APP_KEY_PRO;
        public static final int JF_APP_KEY_TEST = R.string.JF_APP_KEY_TEST;
        public static final int JF_SERVER_PRO = R.string.JF_SERVER_PRO;
        public static final int JF_SERVER_TEST = R.string.JF_SERVER_TEST;
        public static final int add_reg_address = R.string.add_reg_address;
        public static final int add_reg_code = R.string.add_reg_code;
        public static final int add_reg_contact_cy = R.string.add_reg_contact_cy;
        public static final int add_reg_datetime = R.string.add_reg_datetime;
        public static final int add_reg_notice2 = R.string.add_reg_notice2;
        public static final int add_reg_pay_doc_name = R.string.add_reg_pay_doc_name;
        public static final int add_reg_sms_content = R.string.add_reg_sms_content;
        public static final int add_reg_status_failed_tips = R.string.add_reg_status_failed_tips;
        public static final int add_reg_time_empty = R.string.add_reg_time_empty;
        public static final int add_reg_timeselect_available = R.string.add_reg_timeselect_available;
        public static final int add_reg_timeselect_inavailable = R.string.add_reg_timeselect_inavailable;
        public static final int add_reg_title = R.string.add_reg_title;
        public static final int all_area = R.string.all_area;
        public static final int all_clinic = R.string.all_clinic;
        public static final int all_sub_clinic = R.string.all_sub_clinic;
        public static final int buy_consult_set = R.string.buy_consult_set;
        public static final int card_call_hospital_askdoc_rest = R.string.card_call_hospital_askdoc_rest;
        public static final int card_check_title = R.string.card_check_title;
        public static final int card_drug_title = R.string.card_drug_title;
        public static final int card_operation_title = R.string.card_operation_title;
        public static final int card_search_drug_askdoc_rest = R.string.card_search_drug_askdoc_rest;
        public static final int choose_coupon = R.string.choose_coupon;
        public static final int clinic_home_query_other_doctor = R.string.clinic_home_query_other_doctor;
        public static final int clinic_home_service_add_reg = R.string.clinic_home_service_add_reg;
        public static final int clinic_home_service_hospital_guide = R.string.clinic_home_service_hospital_guide;
        public static final int clinic_home_service_personal = R.string.clinic_home_service_personal;
        public static final int clinic_home_service_phone = R.string.clinic_home_service_phone;
        public static final int clinic_home_service_problem = R.string.clinic_home_service_problem;
        public static final int clinic_home_service_video = R.string.clinic_home_service_video;
        public static final int clinic_home_topics = R.string.clinic_home_topics;
        public static final int clinic_pay_activity_title = R.string.clinic_pay_activity_title;
        public static final int clinic_phone_order_title = R.string.clinic_phone_order_title;
        public static final int consultation_doctor_goot_at = R.string.consultation_doctor_goot_at;
        public static final int consultation_search_quick_hint = R.string.consultation_search_quick_hint;
        public static final int default_app_share_image = R.string.default_app_share_image;
        public static final int default_network_error = R.string.default_network_error;
        public static final int description = R.string.description;
        public static final int dialog_clinic_pay_paynums = R.string.dialog_clinic_pay_paynums;
        public static final int doc_home_buy_again = R.string.doc_home_buy_again;
        public static final int doc_home_go_to_consultative = R.string.doc_home_go_to_consultative;
        public static final int doc_home_unclosed_problem_tip = R.string.doc_home_unclosed_problem_tip;
        public static final int doc_select_Price = R.string.doc_select_Price;
        public static final int doc_select_original_price = R.string.doc_select_original_price;
        public static final int doc_select_purchase = R.string.doc_select_purchase;
        public static final int doc_service_home_topic_support = R.string.doc_service_home_topic_support;
        public static final int docotr_emergency_title = R.string.docotr_emergency_title;
        public static final int doctor_add_follow = R.string.doctor_add_follow;
        public static final int doctor_follow_success = R.string.doctor_follow_success;
        public static final int doctor_followed = R.string.doctor_followed;
        public static final int doctor_home_text_unsupported = R.string.doctor_home_text_unsupported;
        public static final int doctor_home_unfollow = R.string.doctor_home_unfollow;
        public static final int doctor_service_close = R.string.doctor_service_close;
        public static final int doctor_topic_comment_button_msg = R.string.doctor_topic_comment_button_msg;
        public static final int doctor_topic_comment_message = R.string.doctor_topic_comment_message;
        public static final int doctor_topic_comment_title = R.string.doctor_topic_comment_title;
        public static final int family_doc_msg_list_title = R.string.family_doc_msg_list_title;
        public static final int family_service_introduce = R.string.family_service_introduce;
        public static final int famous_doc_news_list_title = R.string.famous_doc_news_list_title;
        public static final int famous_doctor_all_city = R.string.famous_doctor_all_city;
        public static final int famous_graph = R.string.famous_graph;
        public static final int famous_inquiry = R.string.famous_inquiry;
        public static final int fast_phone_doc_name = R.string.fast_phone_doc_name;
        public static final int fast_phone_title = R.string.fast_phone_title;
        public static final int find_doctor_item_goodat = R.string.find_doctor_item_goodat;
        public static final int find_doctor_max_purchase_num = R.string.find_doctor_max_purchase_num;
        public static final int find_doctor_purchase_num = R.string.find_doctor_purchase_num;
        public static final int garsavio_member_choose_error = R.string.garsavio_member_choose_error;
        public static final int garsavio_member_choose_no_selected = R.string.garsavio_member_choose_no_selected;
        public static final int garsavio_member_choose_title = R.string.garsavio_member_choose_title;
        public static final int garsavio_member_vip_introduction_title = R.string.garsavio_member_vip_introduction_title;
        public static final int hosp_guide_bottom_expired_status = R.string.hosp_guide_bottom_expired_status;
        public static final int hosp_guide_bottom_expired_tips = R.string.hosp_guide_bottom_expired_tips;
        public static final int hosp_guide_bottom_refund_status = R.string.hosp_guide_bottom_refund_status;
        public static final int hosp_guide_bottom_refund_tips = R.string.hosp_guide_bottom_refund_tips;
        public static final int hosp_guide_pay_max_title = R.string.hosp_guide_pay_max_title;
        public static final int hosp_guide_pay_min_tip = R.string.hosp_guide_pay_min_tip;
        public static final int hospital_guide_intro_title = R.string.hospital_guide_intro_title;
        public static final int hospital_guide_service_introduce = R.string.hospital_guide_service_introduce;
        public static final int hospital_guide_service_name = R.string.hospital_guide_service_name;
        public static final int invite_gold_card_failed_msg = R.string.invite_gold_card_failed_msg;
        public static final int invite_gold_failed_msg = R.string.invite_gold_failed_msg;
        public static final int invite_gold_fetching_card = R.string.invite_gold_fetching_card;
        public static final int invite_gold_icon_gold_state = R.string.invite_gold_icon_gold_state;
        public static final int invite_gold_textview_getgold = R.string.invite_gold_textview_getgold;
        public static final int invite_gold_title = R.string.invite_gold_title;
        public static final int limitedbuy_doclist = R.string.limitedbuy_doclist;
        public static final int limitedbuy_doclist_available_count = R.string.limitedbuy_doclist_available_count;
        public static final int limitedbuy_doclist_buy_now = R.string.limitedbuy_doclist_buy_now;
        public static final int limitedbuy_doclist_buy_over = R.string.limitedbuy_doclist_buy_over;
        public static final int limitedbuy_doclist_countdown_ing = R.string.limitedbuy_doclist_countdown_ing;
        public static final int limitedbuy_doclist_countdown_over = R.string.limitedbuy_doclist_countdown_over;
        public static final int listview_load_data_failed_and_retry = R.string.listview_load_data_failed_and_retry;
        public static final int listview_no_network_and_retry = R.string.listview_no_network_and_retry;
        public static final int loading = R.string.loading;
        public static final int loading_can_not_operating = R.string.loading_can_not_operating;
        public static final int loading_failed = R.string.loading_failed;
        public static final int media_read_num = R.string.media_read_num;
        public static final int multi_pay_success_tips = R.string.multi_pay_success_tips;
        public static final int network_connection_error = R.string.network_connection_error;
        public static final int network_error = R.string.network_error;
        public static final int network_not_available = R.string.network_not_available;
        public static final int network_not_connection = R.string.network_not_connection;
        public static final int no_content = R.string.no_content;
        public static final int no_content_simple = R.string.no_content_simple;
        public static final int no_search_content = R.string.no_search_content;
        public static final int ok = R.string.ok;
        public static final int patient_manage_load_data_error = R.string.patient_manage_load_data_error;
        public static final int pay_for_service = R.string.pay_for_service;
        public static final int payment_finished_failed = R.string.payment_finished_failed;
        public static final int payment_pay_title = R.string.payment_pay_title;
        public static final int personal_doc_try_phone_price = R.string.personal_doc_try_phone_price;
        public static final int personal_doctor = R.string.personal_doctor;
        public static final int phone_pay_appoint_hint = R.string.phone_pay_appoint_hint;
        public static final int phone_pay_direct_hint = R.string.phone_pay_direct_hint;
        public static final int phone_pay_famous_hint = R.string.phone_pay_famous_hint;
        public static final int phone_pay_tip_cancel = R.string.phone_pay_tip_cancel;
        public static final int phone_pay_tip_ok = R.string.phone_pay_tip_ok;
        public static final int phone_pay_tip_title = R.string.phone_pay_tip_title;
        public static final int phone_problem = R.string.phone_problem;
        public static final int phone_service_appoint_now = R.string.phone_service_appoint_now;
        public static final int phone_service_buy_again = R.string.phone_service_buy_again;
        public static final int phone_service_call_now = R.string.phone_service_call_now;
        public static final int phone_service_cancel_dialog_title = R.string.phone_service_cancel_dialog_title;
        public static final int phone_service_cancel_empty_toast = R.string.phone_service_cancel_empty_toast;
        public static final int phone_service_cancel_title = R.string.phone_service_cancel_title;
        public static final int phone_service_disease_summary = R.string.phone_service_disease_summary;
        public static final int phone_service_disease_summary_sub = R.string.phone_service_disease_summary_sub;
        public static final int phone_service_introduce = R.string.phone_service_introduce;
        public static final int phone_service_invalid_phonenum = R.string.phone_service_invalid_phonenum;
        public static final int phone_service_min_minutes = R.string.phone_service_min_minutes;
        public static final int phone_service_need_appointtime = R.string.phone_service_need_appointtime;
        public static final int phone_service_pay_price = R.string.phone_service_pay_price;
        public static final int phone_service_pay_time = R.string.phone_service_pay_time;
        public static final int phone_service_price = R.string.phone_service_price;
        public static final int phone_service_rate_bad_hint = R.string.phone_service_rate_bad_hint;
        public static final int phone_service_rate_best_hint = R.string.phone_service_rate_best_hint;
        public static final int phone_service_rate_good_hint = R.string.phone_service_rate_good_hint;
        public static final int phone_service_time_repeat = R.string.phone_service_time_repeat;
        public static final int phone_service_title = R.string.phone_service_title;
        public static final int phone_waiting_calling_header = R.string.phone_waiting_calling_header;
        public static final int phone_waiting_page_title = R.string.phone_waiting_page_title;
        public static final int problem_service_introduce = R.string.problem_service_introduce;
        public static final int quick_find_hospital = R.string.quick_find_hospital;
        public static final int register_selection_reg_vipcard = R.string.register_selection_reg_vipcard;
        public static final int search_conent_empty_tip = R.string.search_conent_empty_tip;
        public static final int search_history_clear_success = R.string.search_history_clear_success;
        public static final int shopping_cart_title = R.string.shopping_cart_title;
        public static final int shoppint_cart_bottom_show_price = R.string.shoppint_cart_bottom_show_price;
        public static final int shoppint_cart_can_not_operating = R.string.shoppint_cart_can_not_operating;
        public static final int shoppint_cart_empty = R.string.shoppint_cart_empty;
        public static final int shoppint_cart_item_source = R.string.shoppint_cart_item_source;
        public static final int shoppint_cart_over_max_count = R.string.shoppint_cart_over_max_count;
        public static final int shoppint_cart_price_description = R.string.shoppint_cart_price_description;
        public static final int shoppint_cart_price_description_free = R.string.shoppint_cart_price_description_free;
        public static final int shoppint_cart_price_description_without_post = R.string.shoppint_cart_price_description_without_post;
        public static final int submit = R.string.submit;
        public static final int submitting = R.string.submitting;
        public static final int telphone_service_title = R.string.telphone_service_title;
        public static final int ten_min = R.string.ten_min;
        public static final int text_problem = R.string.text_problem;
        public static final int thank_doctor_activity_title = R.string.thank_doctor_activity_title;
        public static final int thank_doctor_list_activity_title = R.string.thank_doctor_list_activity_title;
        public static final int thank_doctor_list_title = R.string.thank_doctor_list_title;
        public static final int thank_doctor_more_price_button = R.string.thank_doctor_more_price_button;
        public static final int thank_doctor_no_msg = R.string.thank_doctor_no_msg;
        public static final int thank_doctor_no_select_price = R.string.thank_doctor_no_select_price;
        public static final int thank_doctor_user_no_msg = R.string.thank_doctor_user_no_msg;
        public static final int topic_description = R.string.topic_description;
        public static final int topic_doctor_reply_support_canceled = R.string.topic_doctor_reply_support_canceled;
        public static final int topic_doctor_reply_support_succeded = R.string.topic_doctor_reply_support_succeded;
        public static final int topic_replies_send_price_askdoc_rest = R.string.topic_replies_send_price_askdoc_rest;
        public static final int topic_reply_hint = R.string.topic_reply_hint;
        public static final int topic_support_tip = R.string.topic_support_tip;
        public static final int topic_title_comment_num = R.string.topic_title_comment_num;
        public static final int update_success = R.string.update_success;
        public static final int use_cyvip_card_open_introduction = R.string.use_cyvip_card_open_introduction;
        public static final int use_cyvip_card_open_tip = R.string.use_cyvip_card_open_tip;
        public static final int use_cyvip_card_renew_introduction = R.string.use_cyvip_card_renew_introduction;
        public static final int use_cyvip_card_type_open = R.string.use_cyvip_card_type_open;
        public static final int use_cyvip_card_type_renew = R.string.use_cyvip_card_type_renew;
        public static final int use_vip_garsavio_member_open_tip = R.string.use_vip_garsavio_member_open_tip;
        public static final int use_vip_garsavio_member_renew_tip = R.string.use_vip_garsavio_member_renew_tip;
        public static final int usercenter_vip_intro_prerogative_title = R.string.usercenter_vip_intro_prerogative_title;
        public static final int usercenter_vip_intro_upgrade_title = R.string.usercenter_vip_intro_upgrade_title;
        public static final int usercenter_vip_intro_upgrade_title_new = R.string.usercenter_vip_intro_upgrade_title_new;
        public static final int video_appoint = R.string.video_appoint;
        public static final int video_cancel_return_payment = R.string.video_cancel_return_payment;
        public static final int video_consultation = R.string.video_consultation;
        public static final int video_live_net_error = R.string.video_live_net_error;
        public static final int video_live_net_no_3g = R.string.video_live_net_no_3g;
        public static final int video_no_respond = R.string.video_no_respond;
        public static final int video_return_payment = R.string.video_return_payment;
        public static final int video_service_introduce = R.string.video_service_introduce;
        public static final int video_service_pay_airport_instruction = R.string.video_service_pay_airport_instruction;
        public static final int video_service_title = R.string.video_service_title;
        public static final int vip_intro_tips_for_business = R.string.vip_intro_tips_for_business;
        public static final int vip_intro_tips_for_normal = R.string.vip_intro_tips_for_normal;
        public static final int vip_intro_tips_for_normal_click = R.string.vip_intro_tips_for_normal_click;
        public static final int yuan = R.string.yuan;
    }

    public static final class StyleIds {
        public static final int cyDialogTheme = R.style.cyDialogTheme;
    }

    public static final class StyleRes {
        public static final int Widget_Dialog_Theme = R.style.Widget_Dialog_Theme;
    }

    public static final class StyleableRes {
        public static final int[] AutoFitScrollView = R.styleable.AutoFitScrollView;
        public static final int AutoFitScrollView_scrollViewMaxHeight = R.styleable.AutoFitScrollView_scrollViewMaxHeight;
        public static final int[] BannerView = R.styleable.BannerView;
        public static final int BannerView_heightRate = R.styleable.BannerView_heightRate;
        public static final int BannerView_widthRate = R.styleable.BannerView_widthRate;
        public static final int[] CallDotView = R.styleable.CallDotView;
        public static final int CallDotView_direction = R.styleable.CallDotView_direction;
        public static final int CallDotView_dotNum = R.styleable.CallDotView_dotNum;
        public static final int CallDotView_duration = R.styleable.CallDotView_duration;
        public static final int CallDotView_normalColor = R.styleable.CallDotView_normalColor;
        public static final int CallDotView_radius = R.styleable.CallDotView_radius;
        public static final int CallDotView_specialColor = R.styleable.CallDotView_specialColor;
        public static final int CallDotView_status = R.styleable.CallDotView_status;
    }

    public static final class color {
        public static final int gray_e7e7e7 = R.color.gray_e7e7e7;
    }

    public static final class drawable {
        public static final int icon_load_error = R.drawable.icon_load_error;
    }

    public static final class id {
        public static final int cell_clinic_doctors_list = R.id.cell_clinic_doctors_list;
        public static final int desc = R.id.desc;
        public static final int filter_layout_clinic = R.id.filter_layout_clinic;
        public static final int filter_layout_goot_at = R.id.filter_layout_goot_at;
        public static final int filter_layout_province = R.id.filter_layout_province;
        public static final int filter_layout_sort = R.id.filter_layout_sort;
        public static final int filter_tv_clinic = R.id.filter_tv_clinic;
        public static final int filter_tv_sort = R.id.filter_tv_sort;
        public static final int hint = R.id.hint;
        public static final int icon = R.id.icon;
        public static final int title = R.id.title;
    }

    public static final class layout {
        public static final int cell_adview_container = R.layout.cell_adview_container;
        public static final int cell_filter = R.layout.cell_filter;
        public static final int fragment_filter = R.layout.fragment_filter;
        public static final int header_volunteer = R.layout.header_volunteer;
    }

    public static final class string {
        public static final int listview_load_data_failed_and_retry = R.string.listview_load_data_failed_and_retry;
        public static final int loading = R.string.loading;
        public static final int loading_can_not_operating = R.string.loading_can_not_operating;
        public static final int loading_failed = R.string.loading_failed;
        public static final int medicine_detail_update_count_failed = R.string.medicine_detail_update_count_failed;
        public static final int medicine_detail_update_count_succeded = R.string.medicine_detail_update_count_succeded;
        public static final int no_content_simple = R.string.no_content_simple;
    }
}
