/*
 * Holder classes that mirror resource ids from the app's generated R, grouped by kind, so model
 * code reaches them through this one class. Each field is an int id copied from R, not the
 * resource itself; reading a value still needs a Resources object. Some groups overlap: on_test
 * appears in both BoolIds and Bools with the same id. Adding a resource here means adding it to R
 * first, since every field reads an R constant.
 */
package me.garsavio.model;

import me.garsavio.GarsavioDoctorHD.R;

/**
 * Resource ids the model package uses, taken from the app's generated R.
 */
public final class AppResources {

	/**
	 * Array resource ids, each taken from the R.array entry of the same name.
	 */
	public static final class ArrayIds {
		public static final int main_host = R.array.main_host;
		public static final int servers = R.array.servers;
		public static final int ssls = R.array.ssls;
	}

	/**
	 * Boolean resource ids. on_test is also in Bools, so either class gives the same id.
	 */
	public static final class BoolIds {
		public static final int on_test = R.bool.on_test;
	}

	/**
	 * Same id as BoolIds.on_test; either holder can be used.
	 */
	public static final class Bools {
		public static final int on_test = R.bool.on_test;
	}

	/**
	 * The class name is lowercase like R.bool, and it holds only enable_push.
	 */
	public static final class bool {
		public static final int enable_push = R.bool.enable_push;
	}

	/**
	 * Drawable ids: plain clinic icons numbered 00 to 23, then color variants, then a few general
	 * drawables.
	 */
	public static final class ClinicIconIds {
		public static final int clinic_00_icon = R.drawable.clinic_00_icon;
		public static final int clinic_01_icon = R.drawable.clinic_01_icon;
		public static final int clinic_02_icon = R.drawable.clinic_02_icon;
		public static final int clinic_03_icon = R.drawable.clinic_03_icon;
		public static final int clinic_04_icon = R.drawable.clinic_04_icon;
		public static final int clinic_05_icon = R.drawable.clinic_05_icon;
		public static final int clinic_06_icon = R.drawable.clinic_06_icon;
		public static final int clinic_07_icon = R.drawable.clinic_07_icon;
		public static final int clinic_08_icon = R.drawable.clinic_08_icon;
		public static final int clinic_09_icon = R.drawable.clinic_09_icon;
		public static final int clinic_10_icon = R.drawable.clinic_10_icon;
		public static final int clinic_11_icon = R.drawable.clinic_11_icon;
		public static final int clinic_12_icon = R.drawable.clinic_12_icon;
		public static final int clinic_13_icon = R.drawable.clinic_13_icon;
		public static final int clinic_14_icon = R.drawable.clinic_14_icon;
		public static final int clinic_15_icon = R.drawable.clinic_15_icon;
		public static final int clinic_16_icon = R.drawable.clinic_16_icon;
		public static final int clinic_17_icon = R.drawable.clinic_17_icon;
		public static final int clinic_18_icon = R.drawable.clinic_18_icon;
		public static final int clinic_19_icon = R.drawable.clinic_19_icon;
		public static final int clinic_20_icon = R.drawable.clinic_20_icon;
		public static final int clinic_21_icon = R.drawable.clinic_21_icon;
		public static final int clinic_22_icon = R.drawable.clinic_22_icon;
		public static final int clinic_23_icon = R.drawable.clinic_23_icon;
		/**
		 * Color variants exist only for some numbers, with none for 00, 05, 10, 18 or 20. Code
		 * that builds a color icon from a clinic number must handle those gaps.
		 */
		public static final int clinic_01_color_icon = R.drawable.clinic_01_color_icon;
		public static final int clinic_02_color_icon = R.drawable.clinic_02_color_icon;
		public static final int clinic_03_color_icon = R.drawable.clinic_03_color_icon;
		public static final int clinic_04_color_icon = R.drawable.clinic_04_color_icon;
		public static final int clinic_06_color_icon = R.drawable.clinic_06_color_icon;
		public static final int clinic_07_color_icon = R.drawable.clinic_07_color_icon;
		public static final int clinic_08_color_icon = R.drawable.clinic_08_color_icon;
		public static final int clinic_09_color_icon = R.drawable.clinic_09_color_icon;
		public static final int clinic_11_color_icon = R.drawable.clinic_11_color_icon;
		public static final int clinic_12_color_icon = R.drawable.clinic_12_color_icon;
		public static final int clinic_13_color_icon = R.drawable.clinic_13_color_icon;
		public static final int clinic_14_color_icon = R.drawable.clinic_14_color_icon;
		public static final int clinic_15_color_icon = R.drawable.clinic_15_color_icon;
		public static final int clinic_16_color_icon = R.drawable.clinic_16_color_icon;
		public static final int clinic_17_color_icon = R.drawable.clinic_17_color_icon;
		public static final int clinic_19_color_icon = R.drawable.clinic_19_color_icon;
		public static final int clinic_21_color_icon = R.drawable.clinic_21_color_icon;
		public static final int clinic_22_color_icon = R.drawable.clinic_22_color_icon;
		public static final int clinic_23_color_icon = R.drawable.clinic_23_color_icon;
		/**
		 * These are not clinic icons; they are grouped here with the other drawable ids.
		 */
		public static final int icon_load_empty = R.drawable.icon_load_empty;
		public static final int icon_load_error = R.drawable.icon_load_error;
		public static final int notification = R.drawable.notification;
	}

	/**
	 * Only these two view ids are mirrored; any other view id has to come from R directly.
	 */
	public static final class Ids {
		public static final int cancel = R.id.cancel;
		public static final int doctor_replay_toast_tv_msg = R.id.doctor_replay_toast_tv_msg;
	}

	/**
	 * Holds a single layout id.
	 */
	public static final class Layouts {
		public static final int toast_doctor_replay = R.layout.toast_doctor_replay;
	}

	/**
	 * String resource ids in alphabetical order. Only the ids are here; the text and values stay
	 * in the string resources.
	 */
	public static final class StringIds {
		public static final int QQ_KEY = R.string.QQ_KEY;
		public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
		public static final int common_tip = R.string.common_tip;
		public static final int consultation_all_clinics = R.string.consultation_all_clinics;
		public static final int listview_load_data_empty = R.string.listview_load_data_empty;
		public static final int listview_load_data_failed_and_retry = R.string.listview_load_data_failed_and_retry;
		public static final int loading = R.string.loading;
		public static final int network_error_retry = R.string.network_error_retry;
		public static final int online_countly_secret = R.string.online_countly_secret;
		public static final int online_host = R.string.online_host;
		public static final int online_img_host = R.string.online_img_host;
		public static final int online_main_host = R.string.online_main_host;
		public static final int online_share_host = R.string.online_share_host;
		public static final int online_ssl_host = R.string.online_ssl_host;
		public static final int patient_manage_load_data_error = R.string.patient_manage_load_data_error;
		public static final int problem_doctor_replay_toast = R.string.problem_doctor_replay_toast;
		public static final int sign_send_activate_code_app_key = R.string.sign_send_activate_code_app_key;
		public static final int sign_send_activate_code_app_secret = R.string.sign_send_activate_code_app_secret;
		public static final int test_countly_secret = R.string.test_countly_secret;
		public static final int test_img_host = R.string.test_img_host;
		public static final int test_share_host = R.string.test_share_host;
	}
}
