/*
 * Gives short Java names to Android resource ids for the family-doctor screens, one static nested
 * holder per resource kind, each field a static final int (one holds an int array) taken from the
 * generated R. Callers read a field such as AppResourceIds.StringRes2.ok and hand the int to the
 * usual Android lookups (getString, getColor, inflate, findViewById), so no call order is needed.
 * Most fields drop the _family suffix the R entry carries, while view ids and the styleable
 * entries keep the R name unchanged. Several names recur in more than one holder and then point at
 * the same R entry.
 */
package me.garsavio.family;

/**
 * Resource ids the family-doctor screens use, grouped as the code names them; each points at the
 * generated R.
 */
public final class AppResourceIds {

    /**
     * Array ids are read with the Resources getter that matches the array's XML type, such as
     * getStringArray for a string array. The name drops the R suffix: find_expert_time_filter_day
     * here is R.array.find_expert_time_filter_day_family. If that R field is a constant variable,
     * javac copies its value into every caller, so changing a line here also means recompiling the
     * callers. In a library module, R fields are not final, so these fields are read at run time
     * and cannot serve as switch case labels.
     */
    public static final class ArrayRes {
        public static final int find_expert_time_filter_day = R.array.find_expert_time_filter_day_family;
        /**
         * This is its own R entry, separate from find_expert_time_filter_day above. Although their
         * names share a prefix, the two ids are different ints and cannot stand in for each other.
         */
        public static final int find_expert_time_filter_day_transfer = R.array.find_expert_time_filter_day_transfer_family;
        public static final int find_expert_time_filter_week = R.array.find_expert_time_filter_week_family;
    }

    /**
     * appoint_cancel_reason here points at R.array, while StringRes2.appoint_cancel_reason points
     * at R.string. The two fields share a name but hold different ids. This one belongs in
     * getStringArray, the other in getString. Swapping them still compiles, because both are plain
     * ints, and only fails when the resource is looked up.
     */
    public static final class ArrayRes2 {
        public static final int appoint_cancel_reason = R.array.appoint_cancel_reason_family;
    }

    /**
     * These are color resource ids, not color values. They must go through a Context or Resources
     * color lookup before use. Passing text_black straight to setTextColor would paint with the
     * id's bit pattern read as ARGB. Every name here also appears in ColorRes2 bound to the same
     * R.color entry, so either holder yields the identical int.
     */
    public static final class ColorRes {
        public static final int family_gray = R.color.family_gray_family;
        public static final int text_black = R.color.text_black_family;
        public static final int text_gray_10 = R.color.text_gray_10_family;
        public static final int text_tag_blue = R.color.text_tag_blue_family;
    }

    /**
     * family_gray, text_black and text_gray_10 repeat ColorRes. text_black, text_blue and
     * text_green_2 also sit in the lowercase color holder. Pointing one copy at a different R
     * entry leaves the other holders on the old resource, so screens reading different holders
     * would then show different colors for the same name.
     */
    public static final class ColorRes2 {
        public static final int A1 = R.color.A1_family;
        public static final int A4 = R.color.A4_family;
        public static final int actionbar_bkg_color_700 = R.color.actionbar_bkg_color_700_family;
        public static final int button_bkg_green_solid_normal = R.color.button_bkg_green_solid_normal_family;
        /**
         * A color id can also name a color state list in XML. For state-dependent text, resolve it
         * with a state-list getter such as getColorStateList rather than getColor.
         */
        public static final int checkbox_assess_problem_text_color = R.color.checkbox_assess_problem_text_color_family;
        public static final int color_qa_user_text_content = R.color.color_qa_user_text_content_family;
        public static final int family_gray = R.color.family_gray_family;
        public static final int filter_bkg_gray = R.color.filter_bkg_gray_family;
        public static final int select_gray = R.color.select_gray_family;
        public static final int stroke_default = R.color.stroke_default_family;
        public static final int text_black = R.color.text_black_family;
        public static final int text_black_2 = R.color.text_black_2_family;
        public static final int text_blue = R.color.text_blue_family;
        public static final int text_gray = R.color.text_gray_family;
        public static final int text_gray_10 = R.color.text_gray_10_family;
        public static final int text_green_2 = R.color.text_green_2_family;
        public static final int text_red_4 = R.color.text_red_4_family;
        /**
         * text_white, white and transparent_white are three separate R.color entries. Editing one
         * resource's value does not change what the other two fields resolve to.
         */
        public static final int text_white = R.color.text_white_family;
        public static final int transparent_white = R.color.transparent_white_family;
        public static final int white = R.color.white_family;
    }

    /**
     * getDimensionPixelSize rounds to whole pixels for the current density, keeping any nonzero
     * result at least 1. getDimension returns the unrounded float. For example, an entry of 13dp
     * on a density of 1.5 gives 19.5 from getDimension and 20 from getDimensionPixelSize, so pick
     * the getter that matches how the caller sizes views.
     */
    public static final class DimenRes2 {
        public static final int common_margin_bottom = R.dimen.common_margin_bottom_family;
        public static final int filter_cell_height = R.dimen.filter_cell_height_family;
        public static final int filter_popup_height = R.dimen.filter_popup_height_family;
        public static final int margin2 = R.dimen.margin2_family;
        public static final int widget_dialog_button_height = R.dimen.widget_dialog_button_height_family;
    }

    /**
     * A drawable id is only an int. It becomes an image through setImageResource or a Context
     * drawable lookup. The three myproblem_dialog_icon entries are separate R entries, and none of
     * them is repeated in any other holder in this class.
     */
    public static final class DrawableRes {
        public static final int ic_phone = R.drawable.ic_phone_family;
        public static final int myproblem_dialog_icon_copy = R.drawable.myproblem_dialog_icon_copy_family;
        public static final int myproblem_dialog_icon_delete = R.drawable.myproblem_dialog_icon_delete_family;
        public static final int myproblem_dialog_icon_resend = R.drawable.myproblem_dialog_icon_resend_family;
    }

    /**
     * black_arrow_down, default_doc_portrait and green_arrow_up here hold the same ids as their
     * namesakes in the lowercase drawable holder, so both spellings reach one R.drawable entry.
     * Every other name in this holder appears only here.
     */
    public static final class DrawableRes2 {
        public static final int background_default_image = R.drawable.background_default_image_family;
        public static final int bg_radius_gray = R.drawable.bg_radius_gray_family;
        public static final int bg_radius_green = R.drawable.bg_radius_green_family;
        public static final int black_arrow_down = R.drawable.black_arrow_down_family;
        public static final int blue_tag_bkg = R.drawable.blue_tag_bkg_family;
        public static final int button_bkg_gray_40 = R.drawable.button_bkg_gray_40_family;
        public static final int button_bkg_gray_normal = R.drawable.button_bkg_gray_normal_family;
        public static final int button_bkg_green_normal_40 = R.drawable.button_bkg_green_normal_40_family;
        public static final int button_bkg_white_normal = R.drawable.button_bkg_white_normal_family;
        public static final int button_bkg_white_with_green_stroke = R.drawable.button_bkg_white_with_green_stroke_family;
        public static final int checkbox_assess_problem_bg = R.drawable.checkbox_assess_problem_bg_family;
        public static final int default_doc_portrait = R.drawable.default_doc_portrait_family;
        public static final int default_thumb = R.drawable.default_thumb_family;
        public static final int department_icon_all = R.drawable.department_icon_all_family;
        public static final int dialog_p1 = R.drawable.dialog_p1_family;
        public static final int dialog_p2 = R.drawable.dialog_p2_family;
        public static final int dialog_p3 = R.drawable.dialog_p3_family;
        /**
         * Each direction of the doc_time arrow has a gray and a green entry, each its own R
         * resource. Showing the other colour means swapping to the other id, not recolouring the
         * same one.
         */
        public static final int doc_time_arrow_left_gray = R.drawable.doc_time_arrow_left_gray_family;
        public static final int doc_time_arrow_left_green = R.drawable.doc_time_arrow_left_green_family;
        public static final int doc_time_arrow_right_gray = R.drawable.doc_time_arrow_right_gray_family;
        public static final int doc_time_arrow_right_green = R.drawable.doc_time_arrow_right_green_family;
        /**
         * The up and down filter arrows are two separate drawables, so a view that flips direction
         * must set the other id. These are also distinct from black_arrow_down and green_arrow_up
         * further down.
         */
        public static final int doctor_filter_arrow_down = R.drawable.doctor_filter_arrow_down_family;
        public static final int doctor_filter_arrow_up = R.drawable.doctor_filter_arrow_up_family;
        public static final int doctor_image_bubble = R.drawable.doctor_image_bubble_family;
        public static final int filter_medicare_icon = R.drawable.filter_medicare_icon_family;
        public static final int green_arrow_up = R.drawable.green_arrow_up_family;
        public static final int green_tag_bkg = R.drawable.green_tag_bkg_family;
        public static final int icon_female = R.drawable.icon_female_family;
        public static final int icon_left_content_bubble = R.drawable.icon_left_content_bubble_family;
        public static final int icon_male = R.drawable.icon_male_family;
        public static final int icon_right_content_bubble = R.drawable.icon_right_content_bubble_family;
        public static final int push = R.drawable.push_family;
        public static final int select_doc_location_tip = R.drawable.select_doc_location_tip_family;
        public static final int select_item_selector = R.drawable.select_item_selector_family;
        public static final int trans_enable_gray_bkg = R.drawable.trans_enable_gray_bkg_family;
        public static final int trans_stroke_clickable_bkg = R.drawable.trans_stroke_clickable_bkg_family;
        public static final int user_image_bubble = R.drawable.user_image_bubble_family;
        public static final int white_click_gray_bkg = R.drawable.white_click_gray_bkg_family;
    }

    /**
     * View ids keep the R name unchanged, with no _family suffix: cell_vip_type_tv_price here is
     * R.id.cell_vip_type_tv_price. They only find a view when the inflated layout declares that
     * id. On a view tree without it, findViewById returns null.
     */
    public static final class IdRes {
        /**
         * All five cell_vip_type ids in this holder share one name prefix with
         * LayoutRes.cell_vip_type. Whether that layout actually declares them can only be
         * confirmed in its XML; the ids alone do not tie them to it.
         */
        public static final int cell_vip_type_iv_icon = R.id.cell_vip_type_iv_icon;
        public static final int cell_vip_type_layout_privileges = R.id.cell_vip_type_layout_privileges;
        public static final int cell_vip_type_rbtn_select = R.id.cell_vip_type_rbtn_select;
        public static final int cell_vip_type_tv_price = R.id.cell_vip_type_tv_price;
        public static final int cell_vip_type_tv_title = R.id.cell_vip_type_tv_title;
        public static final int chat_group_renew_bar_id = R.id.chat_group_renew_bar_id;
        public static final int chat_layout_bottom_bar = R.id.chat_layout_bottom_bar;
        public static final int chat_layout_expand_bottom = R.id.chat_layout_expand_bottom;
        public static final int chat_layout_indicator = R.id.chat_layout_indicator;
        public static final int clinic_appoint_date_left = R.id.clinic_appoint_date_left;
        public static final int clinic_appoint_date_right = R.id.clinic_appoint_date_right;
        public static final int input_bottom_bar_tv_feedback = R.id.input_bottom_bar_tv_feedback;
        public static final int input_bottom_bar_tv_help = R.id.input_bottom_bar_tv_help;
        public static final int input_bottom_bar_tv_phone_time = R.id.input_bottom_bar_tv_phone_time;
        public static final int input_bottom_bar_tv_renew = R.id.input_bottom_bar_tv_renew;
        public static final int input_bottom_bar_tv_thank_doc = R.id.input_bottom_bar_tv_thank_doc;
        public static final int input_bottom_bar_tv_update_ehr_archives = R.id.input_bottom_bar_tv_update_ehr_archives;
    }

    /**
     * This holder uses the same unsuffixed mapping as IdRes. cancel, finish, real_price and
     * show_price also exist in StringRes or StringRes2, but there they point at R.string entries.
     * So IdRes2.cancel and StringRes2.cancel are unrelated ints, and passing one where the other
     * belongs compiles but goes wrong when looked up.
     */
    public static final class IdRes2 {
        public static final int activity_offline_clinic_header_layout = R.id.activity_offline_clinic_header_layout;
        public static final int activity_offline_clinic_list_layout = R.id.activity_offline_clinic_list_layout;
        public static final int add_reg_time_tv_remain_num = R.id.add_reg_time_tv_remain_num;
        public static final int add_reg_time_tv_time = R.id.add_reg_time_tv_time;
        public static final int address = R.id.address;
        public static final int appoint_date_num = R.id.appoint_date_num;
        public static final int appoint_date_status = R.id.appoint_date_status;
        public static final int appoint_doc_list_rl_root = R.id.appoint_doc_list_rl_root;
        public static final int appoint_list_f_filter = R.id.appoint_list_f_filter;
        public static final int appoint_list_foot_view = R.id.appoint_list_foot_view;
        public static final int appoint_popup_ll_fake_bkg = R.id.appoint_popup_ll_fake_bkg;
        public static final int appoint_popup_ll_left_container = R.id.appoint_popup_ll_left_container;
        public static final int appoint_popup_ll_right_container = R.id.appoint_popup_ll_right_container;
        public static final int appoint_popup_sv_left_container = R.id.appoint_popup_sv_left_container;
        public static final int appoint_popup_sv_right_container = R.id.appoint_popup_sv_right_container;
        /**
         * R.id.cancel is a plain app-wide id that any layout may declare. It is the view id, not
         * the cancel label text.
         */
        public static final int cancel = R.id.cancel;
        public static final int cell_all_clinics_name = R.id.cell_all_clinics_name;
        public static final int cell_city_tv_city_name = R.id.cell_city_tv_city_name;
        public static final int cell_department_filter_iv_icon = R.id.cell_department_filter_iv_icon;
        public static final int cell_department_filter_tv_content = R.id.cell_department_filter_tv_content;
        public static final int cell_online_filter_tv_content = R.id.cell_online_filter_tv_content;
        public static final int cell_time_filter_tag = R.id.cell_time_filter_tag;
        public static final int cell_time_filter_tv = R.id.cell_time_filter_tv;
        public static final int clinic_detail_address = R.id.clinic_detail_address;
        public static final int clinic_doctor = R.id.clinic_doctor;
        public static final int clinic_name = R.id.clinic_name;
        public static final int clinic_phone_number = R.id.clinic_phone_number;
        public static final int dialog_alert_clinic_btn = R.id.dialog_alert_clinic_btn;
        public static final int dialog_alert_textview_content = R.id.dialog_alert_textview_content;
        public static final int dialog_alert_textview_title = R.id.dialog_alert_textview_title;
        public static final int dialog_choice_button_imageview_icon = R.id.dialog_choice_button_imageview_icon;
        public static final int dialog_choice_button_textview_text = R.id.dialog_choice_button_textview_text;
        public static final int dialog_choice_layout_buttons = R.id.dialog_choice_layout_buttons;
        public static final int dialog_choice_textview_title = R.id.dialog_choice_textview_title;
        public static final int dialog_clinic_btn_left = R.id.dialog_clinic_btn_left;
        public static final int dialog_clinic_btn_right = R.id.dialog_clinic_btn_right;
        public static final int doc_bottom_line = R.id.doc_bottom_line;
        public static final int doc_clinic = R.id.doc_clinic;
        public static final int doc_name = R.id.doc_name;
        public static final int doc_portrait = R.id.doc_portrait;
        public static final int doctor_textview_toptag = R.id.doctor_textview_toptag;
        public static final int doctordetail_textview_extra_info_name = R.id.doctordetail_textview_extra_info_name;
        public static final int doctordetail_textview_extra_info_value = R.id.doctordetail_textview_extra_info_value;
        public static final int family_doc_fragment_pay = R.id.family_doc_fragment_pay;
        public static final int find_clinic_departments_tv = R.id.find_clinic_departments_tv;
        /**
         * This is the view id finish. The text label of the same name is StringRes2.finish, which
         * has a different value.
         */
        public static final int finish = R.id.finish;
        public static final int first_class_clinic_textview = R.id.first_class_clinic_textview;
        public static final int fragment_all_doc_list_layout = R.id.fragment_all_doc_list_layout;
        public static final int fragment_schedule_list_layout = R.id.fragment_schedule_list_layout;
        public static final int garsavio_clinic_distance = R.id.garsavio_clinic_distance;
        public static final int garsavio_clinic_name = R.id.garsavio_clinic_name;
        public static final int good_at = R.id.good_at;
        public static final int hospital = R.id.hospital;
        /**
         * A view id name is shared by every layout that declares it, so there is a single
         * R.id.imageView for all of them. Look it up on the right parent view, or the search may
         * return a view from another included layout.
         */
        public static final int imageView = R.id.imageView;
        public static final int medcare = R.id.medcare;
        public static final int offline_clinic_find_clinic_rb = R.id.offline_clinic_find_clinic_rb;
        public static final int offline_clinic_find_expert_rb = R.id.offline_clinic_find_expert_rb;
        public static final int offline_clinic_list = R.id.offline_clinic_list;
        public static final int online_doc_list_f_content = R.id.online_doc_list_f_content;
        public static final int online_popup_ll_container = R.id.online_popup_ll_container;
        public static final int online_popup_ll_fake_bkg = R.id.online_popup_ll_fake_bkg;
        public static final int online_popup_sv_container = R.id.online_popup_sv_container;
        public static final int pic_num = R.id.pic_num;
        public static final int problem_item_iv_mask = R.id.problem_item_iv_mask;
        public static final int purchase_num = R.id.purchase_num;
        public static final int real_price = R.id.real_price;
        public static final int resident_doc_name = R.id.resident_doc_name;
        public static final int resident_doc_portrait = R.id.resident_doc_portrait;
        public static final int resident_doc_tittle = R.id.resident_doc_tittle;
        public static final int second_class_clinic_textview = R.id.second_class_clinic_textview;
        public static final int seek_title = R.id.seek_title;
        public static final int select_lv_item_tv = R.id.select_lv_item_tv;
        public static final int select_one_list_lv = R.id.select_one_list_lv;
        public static final int show_price = R.id.show_price;
        public static final int sub_doc_list_layout_container = R.id.sub_doc_list_layout_container;
        public static final int tag_first = R.id.tag_first;
        public static final int thumbnail = R.id.thumbnail;
        /**
         * R.id.title is the same int in every layout that uses that name. findViewById returns the
         * first match in the subtree it searches, so call it on the nearest enclosing view when
         * several children could carry this id.
         */
        public static final int title = R.id.title;
        public static final int two_list_window_left = R.id.two_list_window_left;
        public static final int two_list_window_right = R.id.two_list_window_right;
        public static final int wheelContent = R.id.wheelContent;
        public static final int zhensuo_image = R.id.zhensuo_image;
    }

    /**
     * Layout ids go to LayoutInflater.inflate. Inflating with a parent and attachToRoot false
     * keeps the root's layout params without adding the view, which is the usual form for adapter
     * cells such as cell_vip_type.
     */
    public static final class LayoutRes {
        public static final int cell_vip_type = R.layout.cell_vip_type_family;
    }

    /**
     * Each layout here maps to R.layout with the _family suffix. The view ids in IdRes2 resolve
     * only inside whichever of these layouts declares them, so check the XML before pairing a
     * layout with an id.
     */
    public static final class LayoutRes2 {
        public static final int cell_add_reg_time = R.layout.cell_add_reg_time_family;
        public static final int cell_all_clinics = R.layout.cell_all_clinics_family;
        public static final int cell_appoint_date = R.layout.cell_appoint_date_family;
        public static final int cell_appoint_list_item = R.layout.cell_appoint_list_item_family;
        public static final int cell_appoint_time = R.layout.cell_appoint_time_family;
        public static final int cell_community_resident_doctor = R.layout.cell_community_resident_doctor_family;
        public static final int cell_filter_department = R.layout.cell_filter_department_family;
        public static final int cell_find_clinic = R.layout.cell_find_clinic_family;
        public static final int cell_find_expert_garsavio_clinic_list_item = R.layout.cell_find_expert_garsavio_clinic_list_item_family;
        public static final int cell_find_expert_list_item = R.layout.cell_find_expert_list_item_family;
        public static final int cell_first_class_clinic = R.layout.cell_first_class_clinic_family;
        public static final int cell_online_doctor_filter = R.layout.cell_online_doctor_filter_family;
        public static final int cell_second_class_clinic = R.layout.cell_second_class_clinic_family;
        public static final int cell_selector_location = R.layout.cell_selector_location_family;
        public static final int cell_time_filter = R.layout.cell_time_filter_family;
        public static final int chat_image_layout = R.layout.chat_image_layout_family;
        public static final int community_clinic_footer = R.layout.community_clinic_footer_family;
        public static final int dialog_clinic_follow = R.layout.dialog_clinic_follow_family;
        public static final int dialog_clinic_success = R.layout.dialog_clinic_success_family;
        public static final int doctor_info = R.layout.doctor_info_family;
        public static final int empty_msg_layout = R.layout.empty_msg_layout_family;
        public static final int family_doctor_dialog_choice = R.layout.family_doctor_dialog_choice_family;
        public static final int family_doctor_dialog_choise_button = R.layout.family_doctor_dialog_choise_button_family;
        public static final int find_clinic_department_item = R.layout.find_clinic_department_item_family;
        public static final int fragment_clinic_schedule = R.layout.fragment_clinic_schedule_family;
        public static final int garsavio_clinic_header = R.layout.garsavio_clinic_header_family;
        public static final int layout_appoint_doctor_filter_popup = R.layout.layout_appoint_doctor_filter_popup_family;
        public static final int layout_appoint_doctor_item = R.layout.layout_appoint_doctor_item_family;
        public static final int layout_city_line = R.layout.layout_city_line_family;
        public static final int layout_doc_detail_extra_info_item = R.layout.layout_doc_detail_extra_info_item_family;
        public static final int layout_online_doctor_filter_popup = R.layout.layout_online_doctor_filter_popup_family;
        public static final int layout_pick_doctor_item = R.layout.layout_pick_doctor_item_family;
        public static final int layout_sub_doc_item = R.layout.layout_sub_doc_item_family;
        public static final int select_lv_item = R.layout.select_lv_item_family;
        public static final int select_one_list = R.layout.select_one_list_family;
        public static final int time_filter_window = R.layout.time_filter_window_family;
        public static final int view_appoint_list_foot_view = R.layout.view_appoint_list_foot_view_family;
        public static final int view_appoint_reason = R.layout.view_appoint_reason_family;
        public static final int view_expert_good_at = R.layout.view_expert_good_at_family;
    }

    /**
     * String ids go to Context.getString or TextView.setText(int). setText with the int picks the
     * resource overload, whereas joining the int into a string would show its digits. Nine names
     * here, among them cancel, loading and vip_upgrade, also appear in StringRes2 and map to the
     * same R.string entry.
     */
    public static final class StringRes {
        public static final int alert_call = R.string.alert_call_family;
        public static final int cancel = R.string.cancel_family;
        public static final int default_network_error = R.string.default_network_error_family;
        public static final int go_on = R.string.go_on_family;
        public static final int i_know = R.string.i_know_family;
        public static final int input_bottom_bar_update_ehr_archives_error = R.string.input_bottom_bar_update_ehr_archives_error_family;
        public static final int loading = R.string.loading_family;
        public static final int myproblem_confirm_resend = R.string.myproblem_confirm_resend_family;
        public static final int myproblem_copy = R.string.myproblem_copy_family;
        public static final int myproblem_delete = R.string.myproblem_delete_family;
        public static final int myproblem_msg_operation = R.string.myproblem_msg_operation_family;
        public static final int myproblem_resend = R.string.myproblem_resend_family;
        public static final int network_not_available = R.string.network_not_available_family;
        public static final int payment_finished_ok = R.string.payment_finished_ok_family;
        public static final int please_choose_vip_type = R.string.please_choose_vip_type_family;
        public static final int sorry_no_appoint = R.string.sorry_no_appoint_family;
        public static final int unlimit_pull_info = R.string.unlimit_pull_info_family;
        public static final int vip_privilege = R.string.vip_privilege_family;
        public static final int vip_upgrade = R.string.vip_upgrade_family;
        public static final int vip_upgrade_surplus_value = R.string.vip_upgrade_surplus_value_family;
    }

    /**
     * This is the largest string group. yes and no also appear in the lowercase string holder with
     * equal ids. cancel here equals StringRes.cancel but not IdRes2.cancel, which is a view id.
     */
    public static final class StringRes2 {
        public static final int add_register = R.string.add_register_family;
        public static final int add_register_intro = R.string.add_register_intro_family;
        public static final int all_regions = R.string.all_regions_family;
        public static final int allergic_history = R.string.allergic_history_family;
        public static final int appoint = R.string.appoint_family;
        public static final int appoint_block_goto_upgrade = R.string.appoint_block_goto_upgrade_family;
        public static final int appoint_block_hint = R.string.appoint_block_hint_family;
        public static final int appoint_block_vip_upgrade_hint = R.string.appoint_block_vip_upgrade_hint_family;
        public static final int appoint_cancel_reason = R.string.appoint_cancel_reason_family;
        public static final int appoint_detail = R.string.appoint_detail_family;
        public static final int appoint_full = R.string.appoint_full_family;
        public static final int appoint_now = R.string.appoint_now_family;
        public static final int appoint_time_hint = R.string.appoint_time_hint_family;
        public static final int assess_doctor = R.string.assess_doctor_family;
        public static final int assess_success = R.string.assess_success_family;
        public static final int bad = R.string.bad_family;
        public static final int binding_vip = R.string.binding_vip_family;
        public static final int cancel = R.string.cancel_family;
        public static final int cancel_appoint = R.string.cancel_appoint_family;
        public static final int cancel_appoint_success = R.string.cancel_appoint_success_family;
        public static final int cancel_pay_for_appoint = R.string.cancel_pay_for_appoint_family;
        public static final int cancel_pay_for_appoint_failed = R.string.cancel_pay_for_appoint_failed_family;
        public static final int cencel_referral_success = R.string.cencel_referral_success_family;
        public static final int clinic_price = R.string.clinic_price_family;
        public static final int comment_marital_status = R.string.comment_marital_status_family;
        public static final int comment_married = R.string.comment_married_family;
        public static final int comment_unmarried = R.string.comment_unmarried_family;
        public static final int complete_user_info_now = R.string.complete_user_info_now_family;
        public static final int complete_user_info_to_consult = R.string.complete_user_info_to_consult_family;
        public static final int complete_user_record = R.string.complete_user_record_family;
        public static final int current_location = R.string.current_location_family;
        public static final int default_launch_request = R.string.default_launch_request_family;
        public static final int default_network_error = R.string.default_network_error_family;
        public static final int dialog_alert_cancel_clinic = R.string.dialog_alert_cancel_clinic_family;
        public static final int doc_price_prefix = R.string.doc_price_prefix_family;
        public static final int doc_purchase_num = R.string.doc_purchase_num_family;
        public static final int doc_work_years = R.string.doc_work_years_family;
        public static final int doctor = R.string.doctor_family;
        public static final int doctor_experience = R.string.doctor_experience_family;
        public static final int doctor_follow = R.string.doctor_follow_family;
        public static final int doctor_follow_add = R.string.doctor_follow_add_family;
        public static final int doctor_has_followed = R.string.doctor_has_followed_family;
        public static final int doctor_home_unfollow = R.string.doctor_home_unfollow_family;
        public static final int doctor_pick_num = R.string.doctor_pick_num_family;
        public static final int doctor_rate = R.string.doctor_rate_family;
        public static final int doctordetail_title = R.string.doctordetail_title_family;
        public static final int download_audio_fail = R.string.download_audio_fail_family;
        public static final int drink = R.string.drink_family;
        public static final int drugs = R.string.drugs_family;
        public static final int ever = R.string.ever_family;
        public static final int everyday = R.string.everyday_family;
        public static final int failed_fetch_check_list = R.string.failed_fetch_check_list_family;
        public static final int failed_fetch_disease_list = R.string.failed_fetch_disease_list_family;
        public static final int female = R.string.female_family;
        public static final int find_expert_appoint_list_down = R.string.find_expert_appoint_list_down_family;
        public static final int find_expert_appoint_list_up = R.string.find_expert_appoint_list_up_family;
        public static final int find_expert_available_time_empty = R.string.find_expert_available_time_empty_family;
        public static final int find_expert_clinic_address = R.string.find_expert_clinic_address_family;
        public static final int find_expert_clinic_price_tip = R.string.find_expert_clinic_price_tip_family;
        public static final int find_expert_has_accepted_new = R.string.find_expert_has_accepted_new_family;
        public static final int finish = R.string.finish_family;
        public static final int follow_success = R.string.follow_success_family;
        public static final int follow_success_content = R.string.follow_success_content_family;
        public static final int full = R.string.full_family;
        public static final int garsavio_clinic = R.string.garsavio_clinic_family;
        public static final int garsavio_clinic_intro = R.string.garsavio_clinic_intro_family;
        public static final int garsavio_clinic_main = R.string.garsavio_clinic_main_family;
        public static final int general = R.string.general_family;
        public static final int good = R.string.good_family;
        public static final int goto_call_doc = R.string.goto_call_doc_family;
        public static final int had_children_status = R.string.had_children_status_family;
        public static final int health_profile = R.string.health_profile_family;
        public static final int health_profile_identitycard_error = R.string.health_profile_identitycard_error_family;
        public static final int health_profile_name_empty = R.string.health_profile_name_empty_family;
        public static final int health_profile_name_error = R.string.health_profile_name_error_family;
        public static final int health_status_title = R.string.health_status_title_family;
        public static final int height = R.string.height_family;
        public static final int later = R.string.later_family;
        public static final int listview_load_data_failed_and_retry = R.string.listview_load_data_failed_and_retry_family;
        public static final int load_database_fail = R.string.load_database_fail_family;
        public static final int loading = R.string.loading_family;
        public static final int locate_failed = R.string.locate_failed_family;
        public static final int locate_failed_hint = R.string.locate_failed_hint_family;
        public static final int locate_nearby = R.string.locate_nearby_family;
        public static final int locate_your_city = R.string.locate_your_city_family;
        public static final int locating = R.string.locating_family;
        public static final int male = R.string.male_family;
        public static final int meal = R.string.meal_family;
        public static final int meet_times = R.string.meet_times_family;
        public static final int myproblem_copy = R.string.myproblem_copy_family;
        public static final int myproblem_delete = R.string.myproblem_delete_family;
        public static final int myproblem_resend = R.string.myproblem_resend_family;
        public static final int network_not_available = R.string.network_not_available_family;
        public static final int never = R.string.never_family;
        public static final int new_buy_title = R.string.new_buy_title_family;
        public static final int no = R.string.no_family;
        public static final int no_content = R.string.no_content_family;
        public static final int no_map_app = R.string.no_map_app_family;
        public static final int not_location_tip1 = R.string.not_location_tip1_family;
        public static final int occasional = R.string.occasional_family;
        public static final int offline_clinic_city_doc_list_empty_tips = R.string.offline_clinic_city_doc_list_empty_tips_family;
        public static final int offline_clinic_filter_clinic = R.string.offline_clinic_filter_clinic_family;
        public static final int offline_clinic_filter_department = R.string.offline_clinic_filter_department_family;
        public static final int often = R.string.often_family;
        public static final int ok = R.string.ok_family;
        public static final int payment_unavailable = R.string.payment_unavailable_family;
        public static final int pick_not_connect_error = R.string.pick_not_connect_error_family;
        public static final int pregnant_status = R.string.pregnant_status_family;
        /**
         * getString(id, args) applies its arguments with String.format. If the resource contains
         * specifiers, the argument count and types must match them, or formatting throws an
         * IllegalFormatException at run time.
         */
        public static final int price_format = R.string.price_format_family;
        public static final int problemcomment_alert_msg_empty = R.string.problemcomment_alert_msg_empty_family;
        public static final int problemcomment_alert_msg_not_enough = R.string.problemcomment_alert_msg_not_enough_family;
        public static final int problemcomment_alert_no_assess = R.string.problemcomment_alert_no_assess_family;
        public static final int problemcomment_comment_faild = R.string.problemcomment_comment_faild_family;
        public static final int real_price = R.string.real_price_family;
        public static final int remain_add_reg_num = R.string.remain_add_reg_num_family;
        public static final int renew_buy_title = R.string.renew_buy_title_family;
        public static final int save_success = R.string.save_success_family;
        public static final int select_doctor = R.string.select_doctor_family;
        public static final int select_doctor_location_filter = R.string.select_doctor_location_filter_family;
        public static final int select_private_doctor = R.string.select_private_doctor_family;
        public static final int selected_city = R.string.selected_city_family;
        public static final int show_price = R.string.show_price_family;
        public static final int simple_no_above_items = R.string.simple_no_above_items_family;
        public static final int sleep = R.string.sleep_family;
        public static final int smoke = R.string.smoke_family;
        public static final int submit = R.string.submit_family;
        /**
         * submiting and submitting map to two distinct R.string entries. Text changed in one
         * resource does not show through the other field, so callers using different spellings can
         * display different wording.
         */
        public static final int submiting = R.string.submiting_family;
        public static final int submitting = R.string.submitting_family;
        public static final int today = R.string.today_family;
        public static final int toilet = R.string.toilet_family;
        public static final int try_card_text = R.string.try_card_text_family;
        public static final int unfilled = R.string.unfilled_family;
        public static final int update_buy_title = R.string.update_buy_title_family;
        public static final int upload_failed = R.string.upload_failed_family;
        public static final int uploading_hint = R.string.uploading_hint_family;
        public static final int user_info_load_error = R.string.user_info_load_error_family;
        public static final int vip_bind_not_connect_error = R.string.vip_bind_not_connect_error_family;
        public static final int vip_bind_success = R.string.vip_bind_success_family;
        public static final int vip_binding = R.string.vip_binding_family;
        public static final int vip_no_input_error = R.string.vip_no_input_error_family;
        public static final int vip_pay_title = R.string.vip_pay_title_family;
        public static final int vip_privilege = R.string.vip_privilege_family;
        public static final int vip_upgrade = R.string.vip_upgrade_family;
        public static final int weight = R.string.weight_family;
        public static final int yes = R.string.yes_family;
        public static final int your_city_has_no_doc = R.string.your_city_has_no_doc_family;
        public static final int zhang = R.string.zhang_family;
    }

    /**
     * These styleable entries keep the R name unchanged, unlike the other non-id groups. PlayBtn
     * is the attribute-id array that Context.obtainStyledAttributes takes. The resulting
     * TypedArray must be recycled once read.
     */
    public static final class StyleRes2 {
        public static final int[] PlayBtn = R.styleable.PlayBtn;
        /**
         * PlayBtn_left is an index into the PlayBtn array, not a resource id. It is passed to
         * TypedArray getters, as in getDimension(PlayBtn_left, fallback), where the fallback is
         * returned if the attribute was not set.
         */
        public static final int PlayBtn_left = R.styleable.PlayBtn_left;
    }

    /**
     * Style ids map to R.style with the _family suffix. A style id fits any API taking a style
     * resource, such as the theme argument of the Dialog(Context, int) constructor or
     * TextView.setTextAppearance.
     */
    public static final class StyleResources {
        public static final int TextAppearance_Large_White = R.style.TextAppearance_Large_White_family;
        public static final int Widget_Dialog_Theme = R.style.Widget_Dialog_Theme_family;
        public static final int cyDialogTheme = R.style.cyDialogTheme_family;
    }

    /**
     * This lowercase holder takes the name of R's own inner class, so calls read as
     * AppResourceIds.color.text_black. text_black, text_blue and text_green_2 equal their
     * ColorRes2 namesakes, while text_green is found only here.
     */
    public static final class color {
        public static final int text_black = R.color.text_black_family;
        public static final int text_blue = R.color.text_blue_family;
        public static final int text_green = R.color.text_green_family;
        public static final int text_green_2 = R.color.text_green_2_family;
    }

    /**
     * black_arrow_down, default_doc_portrait and green_arrow_up equal their DrawableRes2
     * namesakes. The three icon_referral entries exist only in this holder.
     */
    public static final class drawable {
        public static final int black_arrow_down = R.drawable.black_arrow_down_family;
        public static final int default_doc_portrait = R.drawable.default_doc_portrait_family;
        public static final int green_arrow_up = R.drawable.green_arrow_up_family;
        /**
         * The canceled, created and to_create icons are three separate R entries. A screen that
         * shows one per status picks between three ids rather than altering one drawable.
         */
        public static final int icon_referral_canceled = R.drawable.icon_referral_canceled_family;
        public static final int icon_referral_created = R.drawable.icon_referral_created_family;
        public static final int icon_referral_to_create = R.drawable.icon_referral_to_create_family;
    }

    /**
     * Like IdRes and IdRes2, this view id keeps the R.id name unchanged with no suffix. It finds a
     * view only in a layout that declares it.
     */
    public static final class id {
        public static final int referral_doc_list_content = R.id.referral_doc_list_content;
    }

    /**
     * This is the only layout reachable through the lowercase holders. The same inflate rules as
     * LayoutRes apply: supply the parent, and attach only when the caller adds the view itself.
     */
    public static final class layout {
        public static final int cell_referral_doc = R.layout.cell_referral_doc_family;
    }

    /**
     * yes and no equal StringRes2.yes and StringRes2.no. all_area, personal_doctor and the
     * referral entries exist only here. all_area and StringRes2.all_regions are separate R
     * entries, so their texts can differ.
     */
    public static final class string {
        public static final int all_area = R.string.all_area_family;
        public static final int cancel_referral = R.string.cancel_referral_family;
        public static final int cancel_referral_detail = R.string.cancel_referral_detail_family;
        public static final int no = R.string.no_family;
        public static final int personal_doctor = R.string.personal_doctor_family;
        public static final int referral_detail = R.string.referral_detail_family;
        public static final int referral_status_canceled = R.string.referral_status_canceled_family;
        public static final int referral_status_created = R.string.referral_status_created_family;
        public static final int referral_status_refused = R.string.referral_status_refused_family;
        public static final int referral_text_ask = R.string.referral_text_ask_family;
        /**
         * referral_to_select_doc and referral_to_select_doctor are two distinct R.string entries,
         * not aliases. Each caller gets the text of the resource it names.
         */
        public static final int referral_to_select_doc = R.string.referral_to_select_doc_family;
        public static final int referral_to_select_doctor = R.string.referral_to_select_doctor_family;
        public static final int yes = R.string.yes_family;
    }
}
