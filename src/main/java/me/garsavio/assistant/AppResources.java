/*
 * Gathers resource ids into nested classes by kind. Each field copies the R field of the same kind
 * and name from the generated R of this package, which is the class the unqualified R resolves to.
 * Code that reads a resource through here gets the same int as through R, so both routes reach one
 * resource. Colors, integers and strings are each split over two classes, a capitalised one and
 * one named like R's own, and a few names sit in both. Changing or removing a resource in XML
 * means editing every line here that names it.
 */
package me.garsavio.assistant;

/**
 * Resource ids of the assistant and step screens, by kind, as the generated R holds them.
 */
public final class AppResources {

    /**
     * These are color ids, not colors, so a field here must go through Resources or ContextCompat
     * to yield the ARGB value. text_black is also in the lowercase color class below; both copy
     * R.color.text_black, so the two are equal and either may be used.
     */
    public static final class ColorResources {
        public static final int assistant_home_green = R.color.assistant_home_green;
        public static final int assistant_home_yellow = R.color.assistant_home_yellow;
        public static final int assistant_list_chart_circle_hole_color = R.color.assistant_list_chart_circle_hole_color;
        public static final int assistant_list_chart_step_circle_hole_color = R.color.assistant_list_chart_step_circle_hole_color;
        public static final int assistant_list_chart_xaxis_text_color = R.color.assistant_list_chart_xaxis_text_color;
        public static final int assistant_sleep_chart_xaxis_line = R.color.assistant_sleep_chart_xaxis_line;
        public static final int assistant_step_chart_limit_line = R.color.assistant_step_chart_limit_line;
        public static final int assistant_step_chart_limit_line_text = R.color.assistant_step_chart_limit_line_text;
        public static final int assistant_step_chart_xaxis_line = R.color.assistant_step_chart_xaxis_line;
        public static final int assistant_step_chart_xaxis_text_color = R.color.assistant_step_chart_xaxis_text_color;
        public static final int color_323232 = R.color.color_323232;
        public static final int color_9c9c9c = R.color.color_9c9c9c;
        public static final int comparison_horizontal_line = R.color.comparison_horizontal_line;
        public static final int myservice_selected_tv = R.color.myservice_selected_tv;
        public static final int myservice_unselected_tv = R.color.myservice_unselected_tv;
        public static final int pedometer_complete_color = R.color.pedometer_complete_color;
        public static final int pedometer_end_color = R.color.pedometer_end_color;
        public static final int pedometer_end_complete_color = R.color.pedometer_end_complete_color;
        public static final int pedometer_start_color = R.color.pedometer_start_color;
        public static final int pedometer_start_complete_color = R.color.pedometer_start_complete_color;
        public static final int text_black = R.color.text_black;
        public static final int text_green_5 = R.color.text_green_5;
        public static final int text_white = R.color.text_white;
        public static final int weather_text_color_rain = R.color.weather_text_color_rain;
        public static final int weather_text_color_smog = R.color.weather_text_color_smog;
        public static final int weather_text_color_snow = R.color.weather_text_color_snow;
        public static final int weather_text_color_sun = R.color.weather_text_color_sun;
    }

    /**
     * Dimension ids. Resources.getDimension, getDimensionPixelSize or getDimensionPixelOffset turn
     * one into a size for the current screen density, so the int here is never a pixel count
     * itself. Each field name must match its resource name exactly, or the copy from R no longer
     * compiles.
     */
    public static final class Dimen {
        public static final int assistant_histogram_bootom_banner_height = R.dimen.assistant_histogram_bootom_banner_height;
        public static final int assistant_histogram_gap_width = R.dimen.assistant_histogram_gap_width;
        public static final int assistant_histogram_left_margin = R.dimen.assistant_histogram_left_margin;
        public static final int assistant_histogram_right_margin = R.dimen.assistant_histogram_right_margin;
        public static final int assistant_histogram_text_size = R.dimen.assistant_histogram_text_size;
        public static final int assistant_histogram_title_size = R.dimen.assistant_histogram_title_size;
        public static final int assistant_linechart_bootom_banner_height = R.dimen.assistant_linechart_bootom_banner_height;
        public static final int assistant_linechart_scale_top_margin = R.dimen.assistant_linechart_scale_top_margin;
        public static final int assistant_list_data_text_size = R.dimen.assistant_list_data_text_size;
        /**
         * The _1 fields are distinct resources with ids of their own. Choosing between a size and
         * its _1 twin is therefore a choice between two resources that may hold different values.
         */
        public static final int assistant_list_data_text_size_1 = R.dimen.assistant_list_data_text_size_1;
        public static final int assistant_list_data_unit_size = R.dimen.assistant_list_data_unit_size;
        public static final int assistant_list_data_unit_size_1 = R.dimen.assistant_list_data_unit_size_1;
        public static final int assistant_max_value_between_title = R.dimen.assistant_max_value_between_title;
        public static final int assistant_max_value_margin_top = R.dimen.assistant_max_value_margin_top;
        public static final int assistant_max_value_zone_height = R.dimen.assistant_max_value_zone_height;
        public static final int assistant_scale_top_margin = R.dimen.assistant_scale_top_margin;
        public static final int assistant_sport_length_gap_width = R.dimen.assistant_sport_length_gap_width;
        public static final int assistant_tag_left_margin = R.dimen.assistant_tag_left_margin;
        public static final int assistant_tag_right_margin = R.dimen.assistant_tag_right_margin;
        public static final int assistant_tag_title_size = R.dimen.assistant_tag_title_size;
        public static final int assistant_tag_top_margin = R.dimen.assistant_tag_top_margin;
        public static final int assistant_tag_width_new = R.dimen.assistant_tag_width_new;
        public static final int margin12 = R.dimen.margin12;
        public static final int margin20 = R.dimen.margin20;
        public static final int margin25 = R.dimen.margin25;
        public static final int margin5 = R.dimen.margin5;
        public static final int step_card_top_margin = R.dimen.step_card_top_margin;
    }

    /**
     * Integer resource ids; Resources.getInteger yields the number behind each. This class and the
     * lowercase integer class further down both map R.integer fields with no name in common, so
     * callers must know which of the two holds a given entry.
     */
    public static final class IntegerResources {
        public static final int assistant_list_chart_xaxis_text_size = R.integer.assistant_list_chart_xaxis_text_size;
        /**
         * Read through getInteger, a top margin comes back as a plain number that is not scaled by
         * screen density the way a dimen would be.
         */
        public static final int assistant_list_chart_xaxis_top_margin = R.integer.assistant_list_chart_xaxis_top_margin;
    }

    /**
     * String ids; Resources.getString or Context.getString turn one into text for the current
     * locale. Four names here also appear in the lowercase string class:
     * health_archives_age_setting, health_archives_sex_setting, health_archives_synchro_data_fail
     * and is_setting_archives. Each pair holds the same id because both lines copy one R.string
     * field.
     */
    public static final class StringResources {
        public static final int archives_default_name = R.string.archives_default_name;
        public static final int chunyuyisheng = R.string.chunyuyisheng;
        public static final int copy_text_tip = R.string.copy_text_tip;
        public static final int delete_ehr_fail = R.string.delete_ehr_fail;
        public static final int delete_ehr_success = R.string.delete_ehr_success;
        public static final int download_audio_fail = R.string.download_audio_fail;
        public static final int health_archives_age_setting = R.string.health_archives_age_setting;
        public static final int health_archives_get_misfit_url = R.string.health_archives_get_misfit_url;
        public static final int health_archives_height_setting = R.string.health_archives_height_setting;
        public static final int health_archives_misfit_bind_error = R.string.health_archives_misfit_bind_error;
        public static final int health_archives_misfit_bind_finished = R.string.health_archives_misfit_bind_finished;
        public static final int health_archives_sex_setting = R.string.health_archives_sex_setting;
        public static final int health_archives_step_target_title = R.string.health_archives_step_target_title;
        public static final int health_archives_synchro_data_fail = R.string.health_archives_synchro_data_fail;
        public static final int health_archives_synchro_data_success = R.string.health_archives_synchro_data_success;
        public static final int health_archives_third_party_device_binding = R.string.health_archives_third_party_device_binding;
        public static final int health_archives_third_party_device_binding_for_misfit_title = R.string.health_archives_third_party_device_binding_for_misfit_title;
        public static final int health_archives_weight_setting = R.string.health_archives_weight_setting;
        public static final int is_setting_archives = R.string.is_setting_archives;
        public static final int network_error = R.string.network_error;
        public static final int network_not_available = R.string.network_not_available;
        public static final int next_step = R.string.next_step;
        public static final int pedometer_accuracy_hint = R.string.pedometer_accuracy_hint;
        public static final int pedometer_finish_goal = R.string.pedometer_finish_goal;
        public static final int pedometer_finish_rate = R.string.pedometer_finish_rate;
        public static final int pedometer_share_hint = R.string.pedometer_share_hint;
        public static final int pedometer_weibo_share_text = R.string.pedometer_weibo_share_text;
        public static final int sleep_duration = R.string.sleep_duration;
        public static final int sport_title_10000 = R.string.sport_title_10000;
        public static final int sport_title_12000 = R.string.sport_title_12000;
        public static final int sport_title_15000 = R.string.sport_title_15000;
        public static final int sport_title_5000 = R.string.sport_title_5000;
        public static final int sport_title_8000 = R.string.sport_title_8000;
        public static final int step_data_activity_title = R.string.step_data_activity_title;
    }

    /**
     * Style ids. Passed where a theme or window animation style is expected, such as a Dialog
     * constructor or Window.setWindowAnimations, one applies its style's attributes. The id alone
     * carries no attribute values.
     */
    public static final class StyleResources {
        public static final int Widget_Dialog_Animation = R.style.Widget_Dialog_Animation;
        public static final int Widget_Dialog_Theme = R.style.Widget_Dialog_Theme;
    }

    /**
     * Styleable entries come in two shapes. Each int[] field lists the attribute ids a custom view
     * declares, and each int field is a position in such a list. A view passes the array to
     * obtainStyledAttributes, reads a value from the returned TypedArray at one of the positions,
     * and then recycles the TypedArray.
     */
    public static final class Styleable {
        /**
         * This array field holds the same array object as R.styleable.PedometerArcView, not a
         * copy, because Java copies only the reference. The final modifier fixes the reference but
         * not the array's contents.
         */
        public static final int[] PedometerArcView = R.styleable.PedometerArcView;
        /**
         * Each PedometerArcView_ index is valid only against the PedometerArcView array above.
         * Used with the PercentLoadingView array instead, it would pick an unrelated position.
         */
        public static final int PedometerArcView_backgroundColor = R.styleable.PedometerArcView_backgroundColor;
        public static final int PedometerArcView_processColor = R.styleable.PedometerArcView_processColor;
        public static final int PedometerArcView_processIndex = R.styleable.PedometerArcView_processIndex;
        public static final int PedometerArcView_startIndex = R.styleable.PedometerArcView_startIndex;
        public static final int PedometerArcView_torusWidth = R.styleable.PedometerArcView_torusWidth;
        /**
         * PercentLoadingView works the same way: the array goes to obtainStyledAttributes, and
         * PercentLoadingView_lineWidth and PercentLoadingView_percent pick values out of the
         * result.
         */
        public static final int[] PercentLoadingView = R.styleable.PercentLoadingView;
        public static final int PercentLoadingView_lineWidth = R.styleable.PercentLoadingView_lineWidth;
        public static final int PercentLoadingView_percent = R.styleable.PercentLoadingView_percent;
    }

    /**
     * A second class for color ids, named like R.color so code can write
     * AppResources.color.text_black. Its text_black equals ColorResources.text_black, while
     * text_color_black is a separate resource with its own id.
     */
    public static final class color {
        public static final int text_black = R.color.text_black;
        public static final int text_color_black = R.color.text_color_black;
    }

    /**
     * Drawable ids; Resources or ContextCompat.getDrawable load the drawable, which may be a
     * bitmap, shape or selector as defined in the resources. The four weather_bg_for fields and
     * the five weather_type fields are separate ids, and nothing in this class maps a kind of
     * weather to any of them.
     */
    public static final class drawable {
        public static final int assistant_user_selected_button_bg = R.drawable.assistant_user_selected_button_bg;
        public static final int button_bkg_action_bar_right_800 = R.drawable.button_bkg_action_bar_right_800;
        public static final int sleep_highlight_choose = R.drawable.sleep_highlight_choose;
        public static final int sleep_highlight_today = R.drawable.sleep_highlight_today;
        public static final int step_highlight_choose = R.drawable.step_highlight_choose;
        public static final int view_run_length_bg = R.drawable.view_run_length_bg;
        public static final int view_run_length_point = R.drawable.view_run_length_point;
        public static final int view_walk_length_bg = R.drawable.view_walk_length_bg;
        public static final int view_walk_length_point = R.drawable.view_walk_length_point;
        public static final int weather_bg_for_rain = R.drawable.weather_bg_for_rain;
        public static final int weather_bg_for_smog = R.drawable.weather_bg_for_smog;
        public static final int weather_bg_for_snow = R.drawable.weather_bg_for_snow;
        public static final int weather_bg_for_sun = R.drawable.weather_bg_for_sun;
        public static final int weather_type_cloud = R.drawable.weather_type_cloud;
        public static final int weather_type_fine = R.drawable.weather_type_fine;
        public static final int weather_type_rain = R.drawable.weather_type_rain;
        public static final int weather_type_snow = R.drawable.weather_type_snow;
        public static final int weather_type_thundershower = R.drawable.weather_type_thundershower;
    }

    /**
     * View ids, matched against android:id in layouts. findViewById returns null when the current
     * view tree holds no view with the given id, so each id must be looked up in a tree built from
     * a layout that declares it.
     */
    public static final class id {
        public static final int assistant_share_banner_img = R.id.assistant_share_banner_img;
        public static final int comparison_step = R.id.comparison_step;
        public static final int confrim_button = R.id.confrim_button;
        public static final int dialog_dau_gridview = R.id.dialog_dau_gridview;
        public static final int end_sleep_time_container = R.id.end_sleep_time_container;
        public static final int finish = R.id.finish;
        public static final int health_indicator_container = R.id.health_indicator_container;
        public static final int health_value = R.id.health_value;
        public static final int health_value1 = R.id.health_value1;
        public static final int pedometer_arcview_step = R.id.pedometer_arcview_step;
        public static final int pedometer_calories = R.id.pedometer_calories;
        public static final int pedometer_kilometer = R.id.pedometer_kilometer;
        public static final int pedometer_sleep_time = R.id.pedometer_sleep_time;
        public static final int pedometer_textview_goal = R.id.pedometer_textview_goal;
        public static final int pedometer_textview_rate = R.id.pedometer_textview_rate;
        public static final int pedometer_textview_steps = R.id.pedometer_textview_steps;
        public static final int seek_title = R.id.seek_title;
        public static final int shortcut_view = R.id.shortcut_view;
        public static final int sport_length = R.id.sport_length;
        public static final int start_sleep_time_container = R.id.start_sleep_time_container;
        public static final int step_card_title = R.id.step_card_title;
        public static final int step_target_completed_degree_text = R.id.step_target_completed_degree_text;
        public static final int step_target_completed_degree_view = R.id.step_target_completed_degree_view;
        public static final int step_target_diff_container = R.id.step_target_diff_container;
        public static final int tab_sleep_step_all = R.id.tab_sleep_step_all;
        public static final int tab_step_daily = R.id.tab_step_daily;
        public static final int today_step_calories = R.id.today_step_calories;
        public static final int today_step_kilometers = R.id.today_step_kilometers;
        public static final int today_step_number = R.id.today_step_number;
        public static final int tvContent = R.id.tvContent;
        public static final int walk_length_view_begin_and_end_time = R.id.walk_length_view_begin_and_end_time;
        public static final int walk_length_view_bottom_horizontal = R.id.walk_length_view_bottom_horizontal;
        public static final int walk_length_view_bottom_vertical = R.id.walk_length_view_bottom_vertical;
        public static final int walk_length_view_circle = R.id.walk_length_view_circle;
        public static final int walk_length_view_point = R.id.walk_length_view_point;
        public static final int walk_length_view_text = R.id.walk_length_view_text;
        public static final int walk_length_view_time = R.id.walk_length_view_time;
        public static final int weather_air_quality_text = R.id.weather_air_quality_text;
        public static final int weather_city = R.id.weather_city;
        public static final int weather_date = R.id.weather_date;
        public static final int weather_name = R.id.weather_name;
        public static final int weather_pollution = R.id.weather_pollution;
        public static final int weekly_step = R.id.weekly_step;
        public static final int wheelContent = R.id.wheelContent;
        /**
         * The two sleep_time wheel ids follow wheelContent rather than sitting in sorted order;
         * the order of fields in a class has no effect on their values.
         */
        public static final int sleep_time_end_wheel = R.id.sleep_time_end_wheel;
        public static final int sleep_time_start_wheel = R.id.sleep_time_start_wheel;
    }

    /**
     * The lowercase counterpart of IntegerResources, holding the list chart's circle, limit line
     * text and line width entries. As there, Resources.getInteger reads the number behind each id.
     */
    public static final class integer {
        public static final int assistant_list_chart_circle_width = R.integer.assistant_list_chart_circle_width;
        public static final int assistant_list_chart_limitline_text_width = R.integer.assistant_list_chart_limitline_text_width;
        public static final int assistant_list_chart_line_width = R.integer.assistant_list_chart_line_width;
    }

    /**
     * Layout ids, passed to LayoutInflater.inflate or setContentView to build a view tree. The
     * view ids in the id class above are only found inside a tree inflated from a layout that
     * declares them.
     */
    public static final class layout {
        public static final int assistant_highlight_marker_view = R.layout.assistant_highlight_marker_view;
        public static final int assistant_share_dialog = R.layout.assistant_share_dialog;
        public static final int cell_health_item = R.layout.cell_health_item;
        public static final int seek_dialog_one = R.layout.seek_dialog_one;
        public static final int step_data_comparison = R.layout.step_data_comparison;
        public static final int step_data_sport_lenght = R.layout.step_data_sport_lenght;
        public static final int step_data_target = R.layout.step_data_target;
        public static final int step_data_walk_time_lenght = R.layout.step_data_walk_time_lenght;
        public static final int step_data_weekly = R.layout.step_data_weekly;
        public static final int view_list_footview = R.layout.view_list_footview;
    }

    /**
     * The lowercase string class, named like R.string. Apart from the four names it shares with
     * StringResources, its pedometer_ and sleep_time_ entries appear nowhere else in AppResources,
     * so within this file they are reached only through this class.
     */
    public static final class string {
        /**
         * Same value as StringResources.health_archives_age_setting. Both lines copy
         * R.string.health_archives_age_setting, so removing either line leaves the other working.
         */
        public static final int health_archives_age_setting = R.string.health_archives_age_setting;
        public static final int health_archives_height_setting_tip = R.string.health_archives_height_setting_tip;
        public static final int health_archives_not_exist_and_load_again = R.string.health_archives_not_exist_and_load_again;
        public static final int health_archives_setting_title = R.string.health_archives_setting_title;
        public static final int health_archives_sex_setting = R.string.health_archives_sex_setting;
        public static final int health_archives_synchro_data_fail = R.string.health_archives_synchro_data_fail;
        public static final int health_archives_weight_setting_tip = R.string.health_archives_weight_setting_tip;
        public static final int is_setting_archives = R.string.is_setting_archives;
        public static final int assistant_entry_title = R.string.assistant_entry_title;
        public static final int pedometer_active_days_not_reached = R.string.pedometer_active_days_not_reached;
        public static final int pedometer_active_five_days = R.string.pedometer_active_five_days;
        public static final int pedometer_active_get_gold = R.string.pedometer_active_get_gold;
        public static final int pedometer_active_goal_not_reached = R.string.pedometer_active_goal_not_reached;
        public static final int pedometer_active_gold_got = R.string.pedometer_active_gold_got;
        public static final int pedometer_active_loading = R.string.pedometer_active_loading;
        public static final int pedometer_active_today_steps = R.string.pedometer_active_today_steps;
        public static final int pedometer_lottery_every_day_title = R.string.pedometer_lottery_every_day_title;
        public static final int pedometer_lottery_five_days_title = R.string.pedometer_lottery_five_days_title;
        public static final int pedometer_lottery_won = R.string.pedometer_lottery_won;
        public static final int pedometer_main_help_content = R.string.pedometer_main_help_content;
        public static final int pedometer_main_help_title = R.string.pedometer_main_help_title;
        public static final int pedometer_main_title_history = R.string.pedometer_main_title_history;
        public static final int pedometer_main_title_today = R.string.pedometer_main_title_today;
        public static final int sleep_time_error = R.string.sleep_time_error;
        public static final int sleep_time_setting_title = R.string.sleep_time_setting_title;
    }
}
