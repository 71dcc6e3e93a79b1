/*
 * Gathers the resource ids the health-record screens read into nested classes, each field a copy
 * of the generated R field with the same name. The classes split ids by kind, but several ids sit
 * in more than one class with equal values. Class names do not always match the R kind a field
 * copies, so check each right-hand side before moving or renaming a field.
 */
package me.garsavio.ehr;

/**
 * Resource ids the health-record screens read, grouped by kind; each points at the generated R.
 */
public final class AppResources {

	/**
	 * Color ids from R.color; text_gray here equals color.text_gray further down.
	 */
	public static final class AppColors {
		public static final int A3 = R.color.A3;
		public static final int text_gray = R.color.text_gray;
	}

	/**
	 * Holds one layout id; LayoutRes, Layouts, EHRLayouts and layout hold the other R.layout ids.
	 */
	public static final class AppLayouts {
		public static final int dialog_ehr_blood_pressure_status = R.layout.dialog_ehr_blood_pressure_status;
	}

	/**
	 * Same id as StyleRes.cyDialogTheme, so a change to that style in R affects both.
	 */
	public static final class AppStyles {
		public static final int cyDialogTheme = R.style.cyDialogTheme;
	}

	/**
	 * More R.color ids, separate from AppColors and color; text_gray is the only color listed
	 * twice.
	 */
	public static final class ColorRes {
		public static final int ehr_more_bg = R.color.ehr_more_bg;
		public static final int text_green_4 = R.color.text_green_4;
		public static final int text_white = R.color.text_white;
	}

	/**
	 * Drawable ids from R.drawable; ehr_abnormal and ehr_ok also appear in EHRDrawables with the
	 * same values.
	 */
	public static final class DrawableRes2 {
		public static final int border_text_view = R.drawable.border_text_view;
		public static final int button_bkg_action_bar_right_800 = R.drawable.button_bkg_action_bar_right_800;
		public static final int button_bkg_green_40 = R.drawable.button_bkg_green_40;
		public static final int button_bkg_white_with_green_stroke = R.drawable.button_bkg_white_with_green_stroke;
		public static final int ehr_abnormal = R.drawable.ehr_abnormal;
		public static final int ehr_ok = R.drawable.ehr_ok;
		public static final int icon_choco = R.drawable.icon_choco;
		public static final int icon_coffee = R.drawable.icon_coffee;
		public static final int icon_crisps = R.drawable.icon_crisps;
		public static final int icon_default_user_photo = R.drawable.icon_default_user_photo;
		public static final int icon_ehr_tool_add = R.drawable.icon_ehr_tool_add;
		public static final int icon_ehr_tool_blood_pressure = R.drawable.icon_ehr_tool_blood_pressure;
		public static final int icon_ehr_tool_body_temerature = R.drawable.icon_ehr_tool_body_temerature;
		public static final int icon_ehr_tool_diet = R.drawable.icon_ehr_tool_diet;
		public static final int icon_ehr_tool_glucose = R.drawable.icon_ehr_tool_glucose;
		public static final int icon_ehr_tool_heart_rate = R.drawable.icon_ehr_tool_heart_rate;
		public static final int icon_ehr_tool_selected = R.drawable.icon_ehr_tool_selected;
		public static final int icon_ehr_tool_sport = R.drawable.icon_ehr_tool_sport;
		public static final int icon_ehr_tool_step = R.drawable.icon_ehr_tool_step;
		public static final int icon_ehr_tool_weight = R.drawable.icon_ehr_tool_weight;
		public static final int icon_fried = R.drawable.icon_fried;
		public static final int icon_health_card_glucose = R.drawable.icon_health_card_glucose;
		public static final int icon_health_card_heart_rate = R.drawable.icon_health_card_heart_rate;
		public static final int icon_health_card_weight = R.drawable.icon_health_card_weight;
		public static final int icon_icecream = R.drawable.icon_icecream;
		public static final int icon_meat = R.drawable.icon_meat;
		public static final int icon_nuts = R.drawable.icon_nuts;
		public static final int icon_yoghourt = R.drawable.icon_yoghourt;
	}

	/**
	 * Health-card icons are split across classes: blood pressure and step only here; weight,
	 * glucose and heart rate in DrawableRes2; body temperature and sport in drawable.
	 */
	public static final class EHRDrawables {
		public static final int ehr_abnormal = R.drawable.ehr_abnormal;
		public static final int ehr_ok = R.drawable.ehr_ok;
		public static final int icon_health_card_blood_pressure = R.drawable.icon_health_card_blood_pressure;
		public static final int icon_health_card_step = R.drawable.icon_health_card_step;
	}

	/**
	 * R.layout ids; view_ehr_datachart, whose view ids are in EHRProfileIds, is listed in
	 * LayoutRes instead.
	 */
	public static final class EHRLayouts {
		public static final int cell_ehr_history = R.layout.cell_ehr_history;
		public static final int fragment_ehr_datacards = R.layout.fragment_ehr_datacards;
		public static final int view_ehr_selection = R.layout.view_ehr_selection;
	}

	/**
	 * View ids from R.id. Besides profile ids, the history, diet, tool, medical-record and
	 * data-chart ids sit here too. The ehr_history_detail_* ids are in id below.
	 */
	public static final class EHRProfileIds {
		public static final int agegallery_textview_selected = R.id.agegallery_textview_selected;
		/**
		 * These two names also appear in Layouts, but here they come from R.id, so the values
		 * differ from the layout ids and cannot stand in for them.
		 */
		public static final int cell_age_gallery_selected = R.id.cell_age_gallery_selected;
		public static final int cell_age_gallery_unselected = R.id.cell_age_gallery_unselected;
		public static final int cell_ehr_history_tv_time = R.id.cell_ehr_history_tv_time;
		public static final int cell_ehr_history_tv_value = R.id.cell_ehr_history_tv_value;
		public static final int content_container = R.id.content_container;
		public static final int diet_edit_tab_dinners = R.id.diet_edit_tab_dinners;
		public static final int diet_edit_tab_snacks = R.id.diet_edit_tab_snacks;
		public static final int diet_edit_view_pager = R.id.diet_edit_view_pager;
		public static final int ehr_history_list_medical_record = R.id.ehr_history_list_medical_record;
		public static final int ehr_history_tv_empty = R.id.ehr_history_tv_empty;
		public static final int ehr_history_tv_medical_history = R.id.ehr_history_tv_medical_history;
		public static final int ehr_history_tv_pregnancy_info = R.id.ehr_history_tv_pregnancy_info;
		public static final int ehr_profile_btn_submit = R.id.ehr_profile_btn_submit;
		public static final int ehr_profile_et_allergy_history = R.id.ehr_profile_et_allergy_history;
		public static final int ehr_profile_et_cellphone = R.id.ehr_profile_et_cellphone;
		public static final int ehr_profile_et_name = R.id.ehr_profile_et_name;
		public static final int ehr_profile_et_realname = R.id.ehr_profile_et_realname;
		public static final int ehr_profile_layout_about_pregnant = R.id.ehr_profile_layout_about_pregnant;
		public static final int ehr_profile_layout_allergy = R.id.ehr_profile_layout_allergy;
		public static final int ehr_profile_layout_allergy_history = R.id.ehr_profile_layout_allergy_history;
		public static final int ehr_profile_layout_birth = R.id.ehr_profile_layout_birth;
		public static final int ehr_profile_layout_due_date = R.id.ehr_profile_layout_due_date;
		public static final int ehr_profile_layout_female_part = R.id.ehr_profile_layout_female_part;
		public static final int ehr_profile_layout_gender = R.id.ehr_profile_layout_gender;
		public static final int ehr_profile_layout_has_child = R.id.ehr_profile_layout_has_child;
		public static final int ehr_profile_layout_height = R.id.ehr_profile_layout_height;
		public static final int ehr_profile_layout_last_menses_time = R.id.ehr_profile_layout_last_menses_time;
		public static final int ehr_profile_layout_marriage = R.id.ehr_profile_layout_marriage;
		public static final int ehr_profile_layout_menses_cycle = R.id.ehr_profile_layout_menses_cycle;
		public static final int ehr_profile_layout_menses_duration = R.id.ehr_profile_layout_menses_duration;
		public static final int ehr_profile_layout_name = R.id.ehr_profile_layout_name;
		public static final int ehr_profile_layout_parturition = R.id.ehr_profile_layout_parturition;
		public static final int ehr_profile_layout_pregnant = R.id.ehr_profile_layout_pregnant;
		public static final int ehr_profile_layout_smoke_age = R.id.ehr_profile_layout_smoke_age;
		public static final int ehr_profile_layout_smoke_per_day = R.id.ehr_profile_layout_smoke_per_day;
		public static final int ehr_profile_layout_smoke_stop = R.id.ehr_profile_layout_smoke_stop;
		public static final int ehr_profile_layout_weight = R.id.ehr_profile_layout_weight;
		public static final int ehr_profile_rb_female = R.id.ehr_profile_rb_female;
		public static final int ehr_profile_rb_male = R.id.ehr_profile_rb_male;
		public static final int ehr_profile_tv_allergy = R.id.ehr_profile_tv_allergy;
		public static final int ehr_profile_tv_birth = R.id.ehr_profile_tv_birth;
		public static final int ehr_profile_tv_diet = R.id.ehr_profile_tv_diet;
		public static final int ehr_profile_tv_drink = R.id.ehr_profile_tv_drink;
		public static final int ehr_profile_tv_drug = R.id.ehr_profile_tv_drug;
		public static final int ehr_profile_tv_due_date = R.id.ehr_profile_tv_due_date;
		public static final int ehr_profile_tv_excrete = R.id.ehr_profile_tv_excrete;
		public static final int ehr_profile_tv_has_child = R.id.ehr_profile_tv_has_child;
		public static final int ehr_profile_tv_height = R.id.ehr_profile_tv_height;
		public static final int ehr_profile_tv_last_menses = R.id.ehr_profile_tv_last_menses;
		public static final int ehr_profile_tv_marriage = R.id.ehr_profile_tv_marriage;
		public static final int ehr_profile_tv_menses_cycle = R.id.ehr_profile_tv_menses_cycle;
		public static final int ehr_profile_tv_menses_duration = R.id.ehr_profile_tv_menses_duration;
		public static final int ehr_profile_tv_parturition = R.id.ehr_profile_tv_parturition;
		public static final int ehr_profile_tv_pregnant = R.id.ehr_profile_tv_pregnant;
		public static final int ehr_profile_tv_relation = R.id.ehr_profile_tv_relation;
		public static final int ehr_profile_tv_sleep = R.id.ehr_profile_tv_sleep;
		public static final int ehr_profile_tv_smoke = R.id.ehr_profile_tv_smoke;
		public static final int ehr_profile_tv_smoke_age = R.id.ehr_profile_tv_smoke_age;
		public static final int ehr_profile_tv_smoke_per_day = R.id.ehr_profile_tv_smoke_per_day;
		public static final int ehr_profile_tv_smoke_stop = R.id.ehr_profile_tv_smoke_stop;
		public static final int ehr_profile_tv_weight = R.id.ehr_profile_tv_weight;
		public static final int ehr_tool_edit_fl_container = R.id.ehr_tool_edit_fl_container;
		public static final int ehr_tools_lv_container = R.id.ehr_tools_lv_container;
		public static final int medical_record_cell_tv_content = R.id.medical_record_cell_tv_content;
		public static final int medical_record_cell_tv_header = R.id.medical_record_cell_tv_header;
		public static final int medical_record_cell_tv_name = R.id.medical_record_cell_tv_name;
		public static final int pregnancy_history_divider = R.id.pregnancy_history_divider;
		public static final int view_ehr_datachart_datachart = R.id.view_ehr_datachart_datachart;
		public static final int view_ehr_datachart_emptyview = R.id.view_ehr_datachart_emptyview;
		public static final int view_ehr_datachart_icon = R.id.view_ehr_datachart_icon;
		public static final int view_ehr_datachart_tv_description = R.id.view_ehr_datachart_tv_description;
		public static final int view_ehr_datachart_tv_time = R.id.view_ehr_datachart_tv_time;
		public static final int view_ehr_datachart_tv_title = R.id.view_ehr_datachart_tv_title;
		public static final int view_ehr_datachart_tv_xleft = R.id.view_ehr_datachart_tv_xleft;
		public static final int view_ehr_datachart_tv_xmid = R.id.view_ehr_datachart_tv_xmid;
		public static final int view_ehr_datachart_tv_xright = R.id.view_ehr_datachart_tv_xright;
		public static final int view_ehr_datachart_tv_ybot = R.id.view_ehr_datachart_tv_ybot;
		public static final int view_ehr_datachart_tv_ytop = R.id.view_ehr_datachart_tv_ytop;
	}

	/**
	 * String ids from R.string. ehr_incompletion, loading and network_error also appear in string
	 * below with equal values, so either reference gives the same text.
	 */
	public static final class EHRStrings {
		public static final int cancel = R.string.cancel;
		public static final int confirm = R.string.confirm;
		public static final int ehr = R.string.ehr;
		public static final int ehr_archives_birth_empty = R.string.ehr_archives_birth_empty;
		public static final int ehr_archives_birthday_hint = R.string.ehr_archives_birthday_hint;
		public static final int ehr_archives_create_default_name = R.string.ehr_archives_create_default_name;
		public static final int ehr_archives_create_failed = R.string.ehr_archives_create_failed;
		public static final int ehr_archives_gender_empty = R.string.ehr_archives_gender_empty;
		public static final int ehr_archives_name_hint = R.string.ehr_archives_name_hint;
		public static final int ehr_archives_name_limit = R.string.ehr_archives_name_limit;
		public static final int ehr_archives_realname_empty = R.string.ehr_archives_realname_empty;
		public static final int ehr_archives_realname_less_2 = R.string.ehr_archives_realname_less_2;
		public static final int ehr_archives_realname_limit = R.string.ehr_archives_realname_limit;
		public static final int ehr_archives_realname_more_6 = R.string.ehr_archives_realname_more_6;
		public static final int ehr_archives_submit_create = R.string.ehr_archives_submit_create;
		public static final int ehr_archives_submit_perfect = R.string.ehr_archives_submit_perfect;
		public static final int ehr_archives_telephone_effective = R.string.ehr_archives_telephone_effective;
		public static final int ehr_archives_telephone_empty = R.string.ehr_archives_telephone_empty;
		public static final int ehr_archives_telephone_limit_11 = R.string.ehr_archives_telephone_limit_11;
		public static final int ehr_archives_title_create = R.string.ehr_archives_title_create;
		public static final int ehr_archives_title_perfect = R.string.ehr_archives_title_perfect;
		public static final int ehr_archives_update_failed = R.string.ehr_archives_update_failed;
		public static final int ehr_diet_edit_title = R.string.ehr_diet_edit_title;
		public static final int ehr_incompletion = R.string.ehr_incompletion;
		public static final int ehr_modify_profile_title = R.string.ehr_modify_profile_title;
		public static final int ehr_no_profile_create = R.string.ehr_no_profile_create;
		public static final int ehr_no_profile_tip1 = R.string.ehr_no_profile_tip1;
		public static final int ehr_no_profile_tip2 = R.string.ehr_no_profile_tip2;
		public static final int ehr_profile_not_found = R.string.ehr_profile_not_found;
		public static final int ehr_status_abnormal = R.string.ehr_status_abnormal;
		public static final int ehr_status_normal = R.string.ehr_status_normal;
		public static final int ehr_tab_habit = R.string.ehr_tab_habit;
		public static final int ehr_tab_history = R.string.ehr_tab_history;
		public static final int ehr_tab_history_growup_none = R.string.ehr_tab_history_growup_none;
		public static final int ehr_tab_history_pregnancy_info = R.string.ehr_tab_history_pregnancy_info;
		public static final int ehr_tab_profile = R.string.ehr_tab_profile;
		public static final int ehr_tool_record = R.string.ehr_tool_record;
		public static final int ehr_tool_record_count = R.string.ehr_tool_record_count;
		public static final int height = R.string.height;
		public static final int hint_toast = R.string.hint_toast;
		public static final int loading = R.string.loading;
		public static final int modify_head_succeded = R.string.modify_head_succeded;
		public static final int more_ehr = R.string.more_ehr;
		public static final int network_error = R.string.network_error;
		public static final int ok = R.string.ok;
		public static final int please_input_relation = R.string.please_input_relation;
		public static final int relation_error = R.string.relation_error;
		public static final int save = R.string.save;
		public static final int save_failed = R.string.save_failed;
		public static final int save_success = R.string.save_success;
		public static final int submitting = R.string.submitting;
		public static final int upload_failed = R.string.upload_failed;
		public static final int uploading_hint = R.string.uploading_hint;
		public static final int weight = R.string.weight;
	}

	/**
	 * R.layout ids. dialog_ehr_glucose_status is here, while dialog_ehr_blood_pressure_status is
	 * in AppLayouts.
	 */
	public static final class LayoutRes {
		public static final int cell_ehr_more_item = R.layout.cell_ehr_more_item;
		public static final int cell_ehr_snacks_record = R.layout.cell_ehr_snacks_record;
		public static final int cell_healthtool_select = R.layout.cell_healthtool_select;
		public static final int dialog_ehr_glucose_status = R.layout.dialog_ehr_glucose_status;
		public static final int view_ehr_datachart = R.layout.view_ehr_datachart;
	}

	/**
	 * R.layout ids for activities, a fragment, a tab item and the value gallery. The two
	 * cell_age_gallery_* fields are layouts to inflate, not the view ids of the same name.
	 */
	public static final class Layouts {
		public static final int activity_ehr_create_profile = R.layout.activity_ehr_create_profile;
		public static final int activity_ehr_diet_edit = R.layout.activity_ehr_diet_edit;
		public static final int activity_ehr_modify_profile = R.layout.activity_ehr_modify_profile;
		public static final int activity_ehr_tool_edit = R.layout.activity_ehr_tool_edit;
		public static final int cell_age_gallery_selected = R.layout.cell_age_gallery_selected;
		public static final int cell_age_gallery_unselected = R.layout.cell_age_gallery_unselected;
		public static final int fragment_ehr_date_picker = R.layout.fragment_ehr_date_picker;
		public static final int layout_ehr_tab_item = R.layout.layout_ehr_tab_item;
		public static final int view_ehr_valuegallery = R.layout.view_ehr_valuegallery;
	}

	/**
	 * Duplicate of AppStyles.cyDialogTheme.
	 */
	public static final class StyleRes {
		public static final int cyDialogTheme = R.style.cyDialogTheme;
	}

	/**
	 * ValueGallery is the attribute array to pass to obtainStyledAttributes. Each ValueGallery_*
	 * int is an index into the TypedArray it returns, not an attribute id.
	 */
	public static final class Styleables {
		public static final int[] ValueGallery = R.styleable.ValueGallery;
		/**
		 * For example, getInt(ValueGallery_initialValue, fallback) on that TypedArray reads the
		 * initialValue attribute.
		 */
		public static final int ValueGallery_initialValue = R.styleable.ValueGallery_initialValue;
		public static final int ValueGallery_max = R.styleable.ValueGallery_max;
		public static final int ValueGallery_min = R.styleable.ValueGallery_min;
		public static final int ValueGallery_nameText = R.styleable.ValueGallery_nameText;
		public static final int ValueGallery_selectedItemColor = R.styleable.ValueGallery_selectedItemColor;
		public static final int ValueGallery_unSelectedItemColor = R.styleable.ValueGallery_unSelectedItemColor;
		public static final int ValueGallery_unitText = R.styleable.ValueGallery_unitText;
	}

	/**
	 * The lowercase classes below copy R's own kind names; text_gray duplicates
	 * AppColors.text_gray.
	 */
	public static final class color {
		public static final int text_gray = R.color.text_gray;
	}

	/**
	 * Two health-card icons kept apart from EHRDrawables and DrawableRes2.
	 */
	public static final class drawable {
		public static final int icon_health_card_body_temperature = R.drawable.icon_health_card_body_temperature;
		public static final int icon_health_card_sport = R.drawable.icon_health_card_sport;
	}

	/**
	 * The ehr_history_detail_* view ids; every other R.id field of this file is in EHRProfileIds.
	 */
	public static final class id {
		public static final int ehr_history_detail_tv_allergic = R.id.ehr_history_detail_tv_allergic;
		public static final int ehr_history_detail_tv_family = R.id.ehr_history_detail_tv_family;
		public static final int ehr_history_detail_tv_infectious = R.id.ehr_history_detail_tv_infectious;
		public static final int ehr_history_detail_tv_past = R.id.ehr_history_detail_tv_past;
		public static final int ehr_history_detail_tv_present = R.id.ehr_history_detail_tv_present;
	}

	/**
	 * R.layout ids; activity_ehr_history_detail is the only activity layout outside Layouts.
	 */
	public static final class layout {
		public static final int activity_ehr_history_detail = R.layout.activity_ehr_history_detail;
		public static final int cell_medical_record = R.layout.cell_medical_record;
		public static final int cell_medical_record_content = R.layout.cell_medical_record_content;
	}

	/**
	 * Three of these four duplicate EHRStrings fields; only default_network_error appears nowhere
	 * else.
	 */
	public static final class string {
		public static final int default_network_error = R.string.default_network_error;
		public static final int ehr_incompletion = R.string.ehr_incompletion;
		public static final int loading = R.string.loading;
		public static final int network_error = R.string.network_error;
	}
}
