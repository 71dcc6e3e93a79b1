/*
 * Integer id tables for views and layouts, grouped in ViewIds and LayoutIds so code can refer to
 * ids through named constants. Most constants get their value where they are declared. A few are
 * blank finals that a static block in their nested class fills in, and the Java compiler treats
 * these differently. Nothing here maps a number back to a name or checks that two names hold
 * different numbers.
 */
package me.garsavio.resource;

/**
 * Final, and it holds only static members, so its ids are reached as ResourceIds.ViewIds.title or
 * ResourceIds.LayoutIds.abc_search_view.
 */
public final class ResourceIds {
	/**
	 * View ids. A constant given its value at declaration is a compile-time constant, so classes
	 * that use it copy the number into their own compiled code. After a value changes here, every
	 * user must be recompiled to see the new value.
	 */
	public final static class ViewIds {
		public static final int action_bar = 2131624072;
		public static final int action_bar_activity_content = 2131623936;
		public static final int action_bar_container = 2131624071;
		public static final int action_bar_root = 2131624067;
		public static final int action_bar_spinner = 2131623937;
		public static final int action_bar_subtitle = 2131624045;
		public static final int action_bar_title = 2131624044;
		public static final int action_context_bar = 2131624073;
		public static final int action_menu_divider = 2131623938;
		public static final int action_menu_presenter = 2131623939;
		public static final int action_mode_bar = 2131624069;
		public static final int action_mode_bar_stub = 2131624068;
		public static final int action_mode_close_button = 2131624046;
		public static final int activity_chooser_view_content = 2131624047;
		public static final int alertTitle = 2131624057;
		public static final int always = 2131624033;
		public static final int beginning = 2131624031;
		public static final int buttonPanel = 2131624062;
		public static final int checkbox = 2131624064;
		public static final int collapseActionView = 2131624034;
		public static final int contentPanel = 2131624058;
		public static final int custom = 2131624030;
		public static final int customPanel = 2131624061;
		public static final int decor_content_parent = 2131624070;
		public static final int default_activity_button = 2131624050;
		public static final int disableHome = 2131623991;
		public static final int edit_query = 2131624074;
		public static final int end = 2131624012;
		public static final int expand_activities_button = 2131624048;
		public static final int expanded_menu = 2131624063;
		public static final int home = 2131623944;
		public static final int homeAsUp = 2131623992;
		public static final int icon = 2131624052;
		public static final int ifRoom = 2131624035;
		public static final int image = 2131624049;
		public static final int line1 = 2131625487;
		public static final int listMode = 2131623988;
		public static final int list_item = 2131624051;
		public static final int middle = 2131624032;
		public static final int multiply = 2131624018;
		public static final int never = 2131624036;
		public static final int none = 2131623993;
		public static final int normal = 2131623989;
		public static final int parentPanel = 2131624054;
		public static final int progress_circular = 2131623964;
		public static final int progress_horizontal = 2131623965;
		public static final int radio = 2131624066;
		public static final int screen = 2131624019;
		public static final int scrollView = 2131624059;
		public static final int search_badge = 2131624076;
		public static final int search_bar = 2131624075;
		public static final int search_button = 2131624077;
		public static final int search_close_btn = 2131624082;
		public static final int search_edit_frame = 2131624078;
		public static final int search_go_btn = 2131624084;
		public static final int search_mag_icon = 2131624079;
		public static final int search_plate = 2131624080;
		public static final int search_src_text = 2131624081;
		public static final int search_voice_btn = 2131624085;
		public static final int select_dialog_listview = 2131624086;
		public static final int shortcut = 2131624065;
		public static final int showCustom = 2131623994;
		public static final int showHome = 2131623995;
		public static final int showTitle = 2131623996;
		public static final int split_action_bar = 2131623967;
		public static final int src_atop = 2131624020;
		public static final int src_in = 2131624021;
		public static final int src_over = 2131624022;
		public static final int submit_area = 2131624083;
		public static final int tabMode = 2131623990;
		/**
		 * Blank final: declared without a value and assigned once in the static block below. Such
		 * a field is not a compile-time constant. It cannot be a switch case label or an
		 * annotation value, and reading it first runs this class's static initialization.
		 */
		public static final int tag_first;
		public static final int tag_second = 2131623974;
		public static final int text = 2131624643;
		public static final int textSpacerNoButtons = 2131624060;
		public static final int title = 2131624053;
		public static final int title_template = 2131624056;
		public static final int topPanel = 2131624055;
		public static final int up = 2131623975;
		public static final int useLogo = 2131623997;
		public static final int withText = 2131624037;
		public static final int wrap_content = 2131624043;
		/**
		 * Like tag_first, group_title and group_footer take their values in the static block. Java
		 * rejects the class if any blank final is left unassigned or is assigned twice, so each
		 * new one needs exactly one assignment there.
		 */
		public final static int group_title;
    	public final static int group_footer;
		/**
		 * These are ordinary constants again, set where they are declared; their position after
		 * the blank finals does not affect their values.
		 */
		public static final int cancel_action = 2131628616;
		public static final int chronometer = 2131628621;
		public static final int end_padder = 2131628625;
		public static final int line3 = 2131628623;
		public static final int media_actions = 2131628618;
		public static final int status_bar_latest_event_content = 2131628617;
		public static final int text2 = 2131628622;
		public static final int time = 2131628620;
		public static final int action0 = 2131628615;
		public static final int action_divider = 2131628619;
		public static final int info = 2131628624;

		static {
			// The assignments run in the order written, which differs from the declaration order.
			// This does no harm, because no static initializer here reads another field.
			group_footer = 2131628539;
			group_title = 2131626630;
			tag_first = 2131623973;
		}
	}

	/**
	 * Layout ids. The same rules apply as in ViewIds: most are compile-time constants set at
	 * declaration.
	 */
	public final static class LayoutIds {
		public static final int abc_action_bar_title_item = 2130903040;
		public static final int abc_action_bar_up_container = 2130903041;
		public static final int abc_action_bar_view_list_nav_layout = 2130903042;
		public static final int abc_action_menu_item_layout = 2130903043;
		public static final int abc_action_menu_layout = 2130903044;
		public static final int abc_action_mode_bar = 2130903045;
		public static final int abc_action_mode_close_item_material = 2130903046;
		public static final int abc_activity_chooser_view = 2130903047;
		public static final int abc_activity_chooser_view_list_item = 2130903048;
		public static final int abc_alert_dialog_material = 2130903049;
		public static final int abc_dialog_title_material = 2130903050;
		public static final int abc_expanded_menu_layout = 2130903051;
		public static final int abc_list_menu_item_checkbox = 2130903052;
		public static final int abc_list_menu_item_icon = 2130903053;
		public static final int abc_list_menu_item_layout = 2130903054;
		public static final int abc_list_menu_item_radio = 2130903055;
		public static final int abc_popup_menu_item_layout = 2130903056;
		public static final int abc_screen_content_include = 2130903057;
		public static final int abc_screen_simple = 2130903058;
		public static final int abc_screen_simple_overlay_action_mode = 2130903059;
		public static final int abc_screen_toolbar = 2130903060;
		public static final int abc_search_dropdown_item_icons_2line = 2130903061;
		public static final int abc_search_view = 2130903062;
		public static final int abc_select_dialog_material = 2130903063;
		/**
		 * list_group_title and list_group_footer are blank finals, so unlike the constants around
		 * them they are read at run time and cannot serve as case labels.
		 */
		public final static int list_group_title;
    	public final static int list_group_footer;
		public static final int notification_media_action = 2130904029;
		public static final int notification_media_cancel_action = 2130904030;
		public static final int notification_template_big_media = 2130904031;
		public static final int notification_template_big_media_narrow = 2130904032;
		public static final int notification_template_lines = 2130904033;
		public static final int notification_template_media = 2130904034;
		public static final int notification_template_part_chronometer = 2130904035;
		public static final int notification_template_part_time = 2130904036;
		public static final int select_dialog_item_material = 2130904078;
		public static final int select_dialog_multichoice_material = 2130904079;
		public static final int select_dialog_singlechoice_material = 2130904080;
		public static final int support_simple_spinner_dropdown_item = 2130904094;

		static {
			// Each blank final of LayoutIds is assigned exactly once here, during LayoutIds' own
			// static initialization, which is separate from that of ViewIds.
			list_group_footer = 2130904009;
			list_group_title = 2130904010;
		}
	}

}
