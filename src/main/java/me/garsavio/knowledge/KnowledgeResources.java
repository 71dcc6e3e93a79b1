/*
 * Gives the knowledge screens one place to reach generated resource ids, written as
 * KnowledgeResources.Id.title instead of R.id.title. Each field is a public static final int
 * copied from one R entry when its nested holder class is first touched. Its value is therefore
 * whatever the current build generated, and its name compiles only while a resource of that name
 * and type exists. Each holder reads one R type, with colours split over two holders and strings
 * over three. grouped_list_divider and back each appear in two holders, so both names of each pair
 * hold the same id. The classes carry no logic or mutable state and act only as namespaces.
 */
package me.garsavio.knowledge;

/**
 * Resource ids the knowledge screens read, grouped by kind (aapt makes R flat, so the nested names live here); each points at the generated R.
 */
public final class KnowledgeResources {

	/**
	 * Every entry here is an R.drawable id, covering icons, arrows, portraits and placeholders as
	 * well as cell backgrounds. The int is only a key: setImageResource, setBackgroundResource or
	 * ContextCompat.getDrawable turn it into the picture.
	 */
	public static final class Background {
		/**
		 * Like every field in this file, the value is assigned by the resource build and can
		 * change from one build to the next. It must not be saved or sent elsewhere and compared
		 * later; keep the resource name if a lasting key is needed.
		 */
		public static final int button_bkg_action_bar_right_800 = R.drawable.button_bkg_action_bar_right_800;
		/**
		 * clinic_less_arrow and clinic_more_arrow are two separate drawables, so switching between
		 * them means swapping the id that is shown.
		 */
		public static final int clinic_less_arrow = R.drawable.clinic_less_arrow;
		public static final int clinic_more_arrow = R.drawable.clinic_more_arrow;
		public static final int default_doc_portrait = R.drawable.default_doc_portrait;
		/**
		 * The four grouped_list_*_cell_bkg_40 drawables come as upper, middle, lower and single
		 * variants. Choosing which one a given row gets is up to the code that uses them.
		 */
		public static final int grouped_list_lower_cell_bkg_40 = R.drawable.grouped_list_lower_cell_bkg_40;
		public static final int grouped_list_middle_cell_bkg_40 = R.drawable.grouped_list_middle_cell_bkg_40;
		public static final int grouped_list_single_cell_bkg_40 = R.drawable.grouped_list_single_cell_bkg_40;
		public static final int grouped_list_upper_cell_bkg_40 = R.drawable.grouped_list_upper_cell_bkg_40;
		public static final int hospital_default = R.drawable.hospital_default;
		/**
		 * From here to urinary, every ic_clinic_ name is directly followed by the same name with
		 * _gray, eighteen pairs in all. The two are separate drawables, so a new clinic icon needs
		 * both entries here and both image files, or this class stops compiling.
		 */
		public static final int ic_clinic_angiocarpy = R.drawable.ic_clinic_angiocarpy;
		public static final int ic_clinic_angiocarpy_gray = R.drawable.ic_clinic_angiocarpy_gray;
		public static final int ic_clinic_anorectal = R.drawable.ic_clinic_anorectal;
		public static final int ic_clinic_anorectal_gray = R.drawable.ic_clinic_anorectal_gray;
		public static final int ic_clinic_arthrophlogosis = R.drawable.ic_clinic_arthrophlogosis;
		public static final int ic_clinic_arthrophlogosis_gray = R.drawable.ic_clinic_arthrophlogosis_gray;
		public static final int ic_clinic_dermatology = R.drawable.ic_clinic_dermatology;
		public static final int ic_clinic_dermatology_gray = R.drawable.ic_clinic_dermatology_gray;
		public static final int ic_clinic_endocrinology = R.drawable.ic_clinic_endocrinology;
		public static final int ic_clinic_endocrinology_gray = R.drawable.ic_clinic_endocrinology_gray;
		public static final int ic_clinic_gastroenterology = R.drawable.ic_clinic_gastroenterology;
		public static final int ic_clinic_gastroenterology_gray = R.drawable.ic_clinic_gastroenterology_gray;
		public static final int ic_clinic_hepatobiliary = R.drawable.ic_clinic_hepatobiliary;
		public static final int ic_clinic_hepatobiliary_gray = R.drawable.ic_clinic_hepatobiliary_gray;
		public static final int ic_clinic_neurology = R.drawable.ic_clinic_neurology;
		public static final int ic_clinic_neurology_gray = R.drawable.ic_clinic_neurology_gray;
		public static final int ic_clinic_ophthalmology = R.drawable.ic_clinic_ophthalmology;
		public static final int ic_clinic_ophthalmology_gray = R.drawable.ic_clinic_ophthalmology_gray;
		public static final int ic_clinic_otolaryngology = R.drawable.ic_clinic_otolaryngology;
		public static final int ic_clinic_otolaryngology_gray = R.drawable.ic_clinic_otolaryngology_gray;
		public static final int ic_clinic_psychological = R.drawable.ic_clinic_psychological;
		public static final int ic_clinic_psychological_gray = R.drawable.ic_clinic_psychological_gray;
		public static final int ic_clinic_respiration = R.drawable.ic_clinic_respiration;
		public static final int ic_clinic_respiration_gray = R.drawable.ic_clinic_respiration_gray;
		public static final int ic_clinic_rheumatism = R.drawable.ic_clinic_rheumatism;
		public static final int ic_clinic_rheumatism_gray = R.drawable.ic_clinic_rheumatism_gray;
		public static final int ic_clinic_sexually = R.drawable.ic_clinic_sexually;
		public static final int ic_clinic_sexually_gray = R.drawable.ic_clinic_sexually_gray;
		public static final int ic_clinic_spine = R.drawable.ic_clinic_spine;
		public static final int ic_clinic_spine_gray = R.drawable.ic_clinic_spine_gray;
		public static final int ic_clinic_surgery = R.drawable.ic_clinic_surgery;
		public static final int ic_clinic_surgery_gray = R.drawable.ic_clinic_surgery_gray;
		public static final int ic_clinic_traumatology = R.drawable.ic_clinic_traumatology;
		public static final int ic_clinic_traumatology_gray = R.drawable.ic_clinic_traumatology_gray;
		public static final int ic_clinic_urinary = R.drawable.ic_clinic_urinary;
		public static final int ic_clinic_urinary_gray = R.drawable.ic_clinic_urinary_gray;
		/**
		 * The ic_search_result_ group is distinct from the searchresult_*_icon group further down,
		 * even where the words overlap. For example, ic_search_result_drug and
		 * searchresult_drugs_icon read two different drawables.
		 */
		public static final int ic_search_result_diseases = R.drawable.ic_search_result_diseases;
		public static final int ic_search_result_diseases_list = R.drawable.ic_search_result_diseases_list;
		public static final int ic_search_result_doctor = R.drawable.ic_search_result_doctor;
		public static final int ic_search_result_drug = R.drawable.ic_search_result_drug;
		public static final int ic_search_result_hospital = R.drawable.ic_search_result_hospital;
		public static final int ic_search_result_news = R.drawable.ic_search_result_news;
		public static final int ic_search_result_problem = R.drawable.ic_search_result_problem;
		public static final int ic_search_result_recommend_hospital = R.drawable.ic_search_result_recommend_hospital;
		public static final int ic_search_result_special_service = R.drawable.ic_search_result_special_service;
		/**
		 * icon_arrow_up and icon_arrow_down are also two drawables, not one image turned around,
		 * so a toggle changes the id it shows.
		 */
		public static final int icon_arrow_down = R.drawable.icon_arrow_down;
		public static final int icon_arrow_up = R.drawable.icon_arrow_up;
		public static final int icon_boy = R.drawable.icon_boy;
		public static final int icon_girl = R.drawable.icon_girl;
		public static final int icon_load_empty = R.drawable.icon_load_empty;
		public static final int icon_load_error = R.drawable.icon_load_error;
		public static final int icon_possible_diseases = R.drawable.icon_possible_diseases;
		/**
		 * The icon_sc_ entries also form eighteen plain and _gray pairs, from arm to work, each
		 * plain name directly followed by its twin. Keeping that order when adding one makes a
		 * missing twin easy to spot.
		 */
		public static final int icon_sc_arm = R.drawable.icon_sc_arm;
		public static final int icon_sc_arm_gray = R.drawable.icon_sc_arm_gray;
		public static final int icon_sc_ass = R.drawable.icon_sc_ass;
		public static final int icon_sc_ass_gray = R.drawable.icon_sc_ass_gray;
		public static final int icon_sc_back = R.drawable.icon_sc_back;
		public static final int icon_sc_back_gray = R.drawable.icon_sc_back_gray;
		public static final int icon_sc_belly = R.drawable.icon_sc_belly;
		public static final int icon_sc_belly_gray = R.drawable.icon_sc_belly_gray;
		public static final int icon_sc_body = R.drawable.icon_sc_body;
		public static final int icon_sc_body_gray = R.drawable.icon_sc_body_gray;
		public static final int icon_sc_chest = R.drawable.icon_sc_chest;
		public static final int icon_sc_chest_gray = R.drawable.icon_sc_chest_gray;
		public static final int icon_sc_child = R.drawable.icon_sc_child;
		public static final int icon_sc_child_gray = R.drawable.icon_sc_child_gray;
		public static final int icon_sc_female = R.drawable.icon_sc_female;
		public static final int icon_sc_female_gray = R.drawable.icon_sc_female_gray;
		public static final int icon_sc_genitals_female = R.drawable.icon_sc_genitals_female;
		public static final int icon_sc_genitals_female_gray = R.drawable.icon_sc_genitals_female_gray;
		public static final int icon_sc_genitals_male = R.drawable.icon_sc_genitals_male;
		public static final int icon_sc_genitals_male_gray = R.drawable.icon_sc_genitals_male_gray;
		public static final int icon_sc_head = R.drawable.icon_sc_head;
		public static final int icon_sc_head_gray = R.drawable.icon_sc_head_gray;
		public static final int icon_sc_leg = R.drawable.icon_sc_leg;
		public static final int icon_sc_leg_gray = R.drawable.icon_sc_leg_gray;
		public static final int icon_sc_male = R.drawable.icon_sc_male;
		public static final int icon_sc_male_gray = R.drawable.icon_sc_male_gray;
		public static final int icon_sc_neck = R.drawable.icon_sc_neck;
		public static final int icon_sc_neck_gray = R.drawable.icon_sc_neck_gray;
		public static final int icon_sc_old = R.drawable.icon_sc_old;
		public static final int icon_sc_old_gray = R.drawable.icon_sc_old_gray;
		public static final int icon_sc_pelvis = R.drawable.icon_sc_pelvis;
		public static final int icon_sc_pelvis_gray = R.drawable.icon_sc_pelvis_gray;
		public static final int icon_sc_skin = R.drawable.icon_sc_skin;
		public static final int icon_sc_skin_gray = R.drawable.icon_sc_skin_gray;
		public static final int icon_sc_work = R.drawable.icon_sc_work;
		public static final int icon_sc_work_gray = R.drawable.icon_sc_work_gray;
		public static final int icon_search_bar = R.drawable.icon_search_bar;
		public static final int icon_search_pedia = R.drawable.icon_search_pedia;
		public static final int icon_search_result_treat = R.drawable.icon_search_result_treat;
		/**
		 * next is only a drawable name here. A resource of another type with the same name, such
		 * as an R.id or R.string, would have its own separate id.
		 */
		public static final int next = R.drawable.next;
		public static final int place_holder_search_result_hospital = R.drawable.place_holder_search_result_hospital;
		public static final int searchresult_disease_desc_icon = R.drawable.searchresult_disease_desc_icon;
		public static final int searchresult_doctors_icon = R.drawable.searchresult_doctors_icon;
		public static final int searchresult_drugs_icon = R.drawable.searchresult_drugs_icon;
		public static final int searchresult_treats_icon = R.drawable.searchresult_treats_icon;
	}

	/**
	 * These are ids of bool resources, not the flags themselves. Testing the int directly says
	 * nothing; Resources.getBoolean(id) returns the configured value.
	 */
	public static final class BoolRes {
		/**
		 * show_ads and show_knowledge_ads are separate resources, and reading one tells nothing
		 * about the other. Either can take a different value in a qualified resource folder, for
		 * example per locale or screen size.
		 */
		public static final int show_ads = R.bool.show_ads;
		public static final int show_knowledge_ads = R.bool.show_knowledge_ads;
	}

	/**
	 * These are colour ids, not ARGB values. Resources.getColor or ContextCompat.getColor resolves
	 * them to the colour, which a setter expecting a colour int needs instead of the id.
	 */
	public static final class ColorRes {
		public static final int grouped_list_divider = R.color.grouped_list_divider;
		public static final int stroke_default = R.color.stroke_default;
		public static final int transparent_light_bg = R.color.transparent_light_bg;
	}

	public static final class ColorRes2 {
		public static final int A11 = R.color.A11;
		public static final int A5 = R.color.A5;
		public static final int cy_activity_bg = R.color.cy_activity_bg;
		/**
		 * This is the same id as ColorRes.grouped_list_divider, because both read
		 * R.color.grouped_list_divider. Editing that colour changes both, and removing the
		 * resource breaks both holders.
		 */
		public static final int grouped_list_divider = R.color.grouped_list_divider;
		public static final int text_black = R.color.text_black;
		public static final int text_color_search_doc_card_ask = R.color.text_color_search_doc_card_ask;
		public static final int text_red = R.color.text_red;
		public static final int text_white = R.color.text_white;
	}

	/**
	 * These are dimension ids. getDimension returns the size in pixels as a float, and
	 * getDimensionPixelSize rounds it to an int, both for the current screen density.
	 */
	public static final class DimenRes {
		public static final int bkg_stroke = R.dimen.bkg_stroke;
		public static final int grouped_list_cell_height = R.dimen.grouped_list_cell_height;
		/**
		 * margin12 and its siblings are names only. The size is whatever the dimen resource
		 * defines, possibly overridden per qualifier, so code should read it rather than assume
		 * the number in the name.
		 */
		public static final int margin12 = R.dimen.margin12;
		public static final int margin15 = R.dimen.margin15;
		public static final int margin40 = R.dimen.margin40;
		public static final int margin5 = R.dimen.margin5;
		public static final int padding_moderate = R.dimen.padding_moderate;
		/**
		 * text_large and text_normal resolve to pixels through getDimension. Passing them to
		 * TextView.setTextSize therefore needs TypedValue.COMPLEX_UNIT_PX, since the one-argument
		 * form takes sp and would scale the value a second time.
		 */
		public static final int text_large = R.dimen.text_large;
		public static final int text_normal = R.dimen.text_normal;
	}

	/**
	 * These are ids of views declared with @+id in layouts, used by findViewById and similar
	 * lookups. A lookup returns null when the tree it searches holds no view with that id.
	 */
	public static final class Id {
		public static final int address = R.id.address;
		public static final int bmibmr_et_age = R.id.bmibmr_et_age;
		public static final int bmibmr_et_height = R.id.bmibmr_et_height;
		public static final int bmibmr_et_weight = R.id.bmibmr_et_weight;
		public static final int bottom_divider = R.id.bottom_divider;
		public static final int can_register = R.id.can_register;
		public static final int cell_search_doc_riv_portrait = R.id.cell_search_doc_riv_portrait;
		public static final int cell_search_doc_tv_clinic = R.id.cell_search_doc_tv_clinic;
		public static final int cell_search_doc_tv_goodat = R.id.cell_search_doc_tv_goodat;
		public static final int cell_search_doc_tv_hospital = R.id.cell_search_doc_tv_hospital;
		public static final int cell_search_doc_tv_name = R.id.cell_search_doc_tv_name;
		public static final int cell_search_doc_tv_price = R.id.cell_search_doc_tv_price;
		public static final int cell_search_doc_tv_receive_prize_count = R.id.cell_search_doc_tv_receive_prize_count;
		public static final int cell_search_doc_tv_serve_people_count = R.id.cell_search_doc_tv_serve_people_count;
		public static final int cell_search_doc_tv_title = R.id.cell_search_doc_tv_title;
		public static final int cell_searchresult_problem_webimageview_portrait = R.id.cell_searchresult_problem_webimageview_portrait;
		public static final int cell_strings_textview_title = R.id.cell_strings_textview_title;
		public static final int clinic = R.id.clinic;
		/**
		 * content is this app's R.id.content, a different id from the platform's
		 * android.R.id.content.
		 */
		public static final int content = R.id.content;
		public static final int desc = R.id.desc;
		public static final int description = R.id.description;
		public static final int digest = R.id.digest;
		public static final int disease_detail_textview_key = R.id.disease_detail_textview_key;
		public static final int disease_detail_textview_value = R.id.disease_detail_textview_value;
		public static final int disease_fl_container = R.id.disease_fl_container;
		public static final int footer = R.id.footer;
		public static final int hospital_address = R.id.hospital_address;
		public static final int hospital_clinic_container = R.id.hospital_clinic_container;
		public static final int hospital_grade = R.id.hospital_grade;
		public static final int hospital_image = R.id.hospital_image;
		public static final int hospital_insurance = R.id.hospital_insurance;
		public static final int hospital_name = R.id.hospital_name;
		public static final int icon = R.id.icon;
		public static final int image = R.id.image;
		public static final int item_list = R.id.item_list;
		public static final int knowledge_detail_multi_values_field = R.id.knowledge_detail_multi_values_field;
		public static final int knowledge_detail_textview_key = R.id.knowledge_detail_textview_key;
		public static final int knowledge_detail_textview_value = R.id.knowledge_detail_textview_value;
		public static final int knowledge_detail_view_seperator = R.id.knowledge_detail_view_seperator;
		public static final int laboratory_fl_container = R.id.laboratory_fl_container;
		public static final int level = R.id.level;
		public static final int more = R.id.more;
		public static final int msg = R.id.msg;
		public static final int possible_disease_rb_rate = R.id.possible_disease_rb_rate;
		public static final int possible_disease_tv_cases = R.id.possible_disease_tv_cases;
		public static final int possible_disease_tv_name = R.id.possible_disease_tv_name;
		public static final int price = R.id.price;
		public static final int related_diseases_rbv_rate = R.id.related_diseases_rbv_rate;
		public static final int related_diseases_tv_cases = R.id.related_diseases_tv_cases;
		public static final int related_diseases_tv_name = R.id.related_diseases_tv_name;
		public static final int search_ad = R.id.search_ad;
		public static final int search_ad_textview_title = R.id.search_ad_textview_title;
		public static final int search_result_tv_clinic_desc = R.id.search_result_tv_clinic_desc;
		public static final int search_result_tv_clinic_name = R.id.search_result_tv_clinic_name;
		public static final int search_result_tv_correct = R.id.search_result_tv_correct;
		public static final int search_result_tv_hospital_num = R.id.search_result_tv_hospital_num;
		/**
		 * Both ids name ViewStubs. Once inflate() runs, the stub leaves the view tree, so a second
		 * lookup by the same id finds nothing unless the inflated view carries that id.
		 */
		public static final int search_result_viewstub_pedia_ad = R.id.search_result_viewstub_pedia_ad;
		public static final int search_result_viewstub_treat_ad = R.id.search_result_viewstub_treat_ad;
		public static final int searchresult_layout_desc_more = R.id.searchresult_layout_desc_more;
		public static final int searchresult_layout_more_problem = R.id.searchresult_layout_more_problem;
		public static final int searchresult_problems_textview_title = R.id.searchresult_problems_textview_title;
		public static final int searchresult_scrollview_bottom = R.id.searchresult_scrollview_bottom;
		public static final int searchresult_textview_desc_content = R.id.searchresult_textview_desc_content;
		public static final int searchresult_textview_desc_title = R.id.searchresult_textview_desc_title;
		public static final int searchresult_treat_textview_title = R.id.searchresult_treat_textview_title;
		public static final int service_count = R.id.service_count;
		public static final int star_hospital_iv_image = R.id.star_hospital_iv_image;
		public static final int star_hospital_tv_address = R.id.star_hospital_tv_address;
		public static final int star_hospital_tv_level = R.id.star_hospital_tv_level;
		public static final int star_hospital_tv_title = R.id.star_hospital_tv_title;
		/**
		 * title, type, icon, image and similar short ids can be declared in several layouts at
		 * once. They identify a view only relative to the root a lookup starts from.
		 */
		public static final int title = R.id.title;
		public static final int title_view = R.id.title_view;
		public static final int type = R.id.type;
	}

	/**
	 * These are layout ids for LayoutInflater.inflate. Each name compiles only while a layout XML
	 * file of that name exists.
	 */
	public static final class Layout2 {
		public static final int cell_disease_related_problem = R.layout.cell_disease_related_problem;
		public static final int cell_lab_report = R.layout.cell_lab_report;
		public static final int cell_possible_diseases = R.layout.cell_possible_diseases;
		public static final int cell_search_possible_diseases = R.layout.cell_search_possible_diseases;
		public static final int cell_search_result = R.layout.cell_search_result;
		public static final int cell_search_result_clinic = R.layout.cell_search_result_clinic;
		public static final int cell_search_result_clinic_item = R.layout.cell_search_result_clinic_item;
		public static final int cell_search_result_corret_info = R.layout.cell_search_result_corret_info;
		public static final int cell_search_result_disease = R.layout.cell_search_result_disease;
		public static final int cell_search_result_doctor = R.layout.cell_search_result_doctor;
		public static final int cell_search_result_hospital = R.layout.cell_search_result_hospital;
		public static final int cell_search_result_item = R.layout.cell_search_result_item;
		public static final int cell_search_result_news = R.layout.cell_search_result_news;
		public static final int cell_search_result_news_footer = R.layout.cell_search_result_news_footer;
		public static final int cell_search_result_problem = R.layout.cell_search_result_problem;
		public static final int cell_search_result_problem_footer = R.layout.cell_search_result_problem_footer;
		public static final int cell_search_result_recommend_hospital = R.layout.cell_search_result_recommend_hospital;
		public static final int cell_search_result_special_service = R.layout.cell_search_result_special_service;
		public static final int cell_search_result_treat = R.layout.cell_search_result_treat;
		public static final int cell_searchresult_problem = R.layout.cell_searchresult_problem;
		public static final int cell_strings_view = R.layout.cell_strings_view;
		public static final int cell_symptoms_list = R.layout.cell_symptoms_list;
		public static final int cell_text_item = R.layout.cell_text_item;
		public static final int item_related_diseases = R.layout.item_related_diseases;
		public static final int item_star_hospital = R.layout.item_star_hospital;
		public static final int view_disease_detail_expandable_cell = R.layout.view_disease_detail_expandable_cell;
		public static final int view_knowledge_detail_key_value_field = R.layout.view_knowledge_detail_key_value_field;
		public static final int view_knowledge_detail_multi_values_field = R.layout.view_knowledge_detail_multi_values_field;
		public static final int view_knowledge_detail_price = R.layout.view_knowledge_detail_price;
		public static final int view_search_doctor = R.layout.view_search_doctor;
		public static final int view_search_result_desc = R.layout.view_search_result_desc;
		public static final int view_search_result_pedias = R.layout.view_search_result_pedias;
		public static final int view_search_result_problems = R.layout.view_search_result_problems;
		public static final int view_search_result_treats = R.layout.view_search_result_treats;
		public static final int view_tab_body_part = R.layout.view_tab_body_part;
	}

	/**
	 * This holder has a single entry; other strings live in StringRes2 and StringResources. Check
	 * both before adding an entry here, to avoid a third name for one string.
	 */
	public static final class StringRes {
		public static final int default_network_error = R.string.default_network_error;
	}

	/**
	 * These are string ids. getString(id) or TextView.setText(int) resolve them to text in the
	 * current locale.
	 */
	public static final class StringRes2 {
		/**
		 * back also appears in StringResources, and both read R.string.back, so the two fields are
		 * equal.
		 */
		public static final int back = R.string.back;
		public static final int default_app_share_image = R.string.default_app_share_image;
		public static final int error_msg = R.string.error_msg;
		public static final int female = R.string.female;
		public static final int knowledge_pedia_title = R.string.knowledge_pedia_title;
		public static final int listview_load_data_failed_and_retry = R.string.listview_load_data_failed_and_retry;
		public static final int male = R.string.male;
		public static final int no_content_simple = R.string.no_content_simple;
		public static final int satisfaction_activity_title = R.string.satisfaction_activity_title;
		public static final int search_result_doctor_qa = R.string.search_result_doctor_qa;
		public static final int search_result_doctor_qa_close = R.string.search_result_doctor_qa_close;
		public static final int search_result_possible_diseases_num = R.string.search_result_possible_diseases_num;
		public static final int search_result_possible_diseases_title = R.string.search_result_possible_diseases_title;
		public static final int search_result_problems_more_v8 = R.string.search_result_problems_more_v8;
		public static final int searchresult_activity_title = R.string.searchresult_activity_title;
		public static final int searchresult_checkup_desc_section_title = R.string.searchresult_checkup_desc_section_title;
		public static final int searchresult_empty_content = R.string.searchresult_empty_content;
		public static final int searchresult_fail_content = R.string.searchresult_fail_content;
		public static final int searchresult_searching_hint = R.string.searchresult_searching_hint;
		public static final int searchresult_view_more_checkup_info = R.string.searchresult_view_more_checkup_info;
		public static final int searchresult_view_more_diseases = R.string.searchresult_view_more_diseases;
		public static final int searchresult_view_more_drugs_info = R.string.searchresult_view_more_drugs_info;
		public static final int searchresult_view_more_problems = R.string.searchresult_view_more_problems;
		public static final int selfcheck_add_condition = R.string.selfcheck_add_condition;
		public static final int selfcheck_disease_title = R.string.selfcheck_disease_title;
		public static final int similarproblem_activity_title = R.string.similarproblem_activity_title;
		public static final int submit = R.string.submit;
	}

	public static final class StringResources {
		public static final int back = R.string.back;
		/**
		 * The four bmi_result_type_ strings differ only in their suffix, a to d. Choosing which
		 * one to show is left to the code that reads them.
		 */
		public static final int bmi_result_type_a = R.string.bmi_result_type_a;
		public static final int bmi_result_type_b = R.string.bmi_result_type_b;
		public static final int bmi_result_type_c = R.string.bmi_result_type_c;
		public static final int bmi_result_type_d = R.string.bmi_result_type_d;
	}

	/**
	 * This is a style id, usable with TextView.setTextAppearance. aapt writes dots in a style name
	 * as underscores, so the XML style may be named with dots where this field has underscores.
	 */
	public static final class StyleRes {
		public static final int TextAppearance_Large_Black = R.style.TextAppearance_Large_Black;
	}
}
