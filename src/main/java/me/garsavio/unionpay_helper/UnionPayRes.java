/*
 * Holds fixed integer resource ids for boolean flags. Only on_test is read in this code, by
 * UnionPayHelper.pay() through getResources().getBoolean. That lookup needs each id to name a
 * boolean resource in the activity's resources, or getBoolean throws Resources.NotFoundException.
 */
package me.garsavio.unionpay_helper;

public final class UnionPayRes {
	
	public static final class Flags {
		public static final int abc_action_bar_embed_tabs = 2131361794;
		public static final int abc_action_bar_embed_tabs_pre_jb = 2131361792;
		public static final int abc_action_bar_expanded_action_views_exclusive = 2131361795;
		public static final int abc_config_actionMenuItemAllCaps = 2131361796;
		public static final int abc_config_allowActionMenuItemTextWithIcon = 2131361793;
		public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131361798;
		
		public static final int enable_auto_update = 2131361799;
		public static final int enable_file_log = 2131361800;
		public static final int enable_manual_update = 2131361801;
		public static final int enable_push = 2131361802;
		public static final int enable_reader_vendor_from_rom = 2131361803;
		public static final int enable_smart_update = 2131361805;
		public static final int enable_step_counter_shortcut = 2131361806;
		public static final int has_vip_event = 2131361808;
		public static final int is_preinstalled = 2131361809;
		/**
		 * pay() reads this flag to choose between mode "01" and mode "00".
		 */
		public static final int on_test = 2131361810;
		public static final int show_ads = 2131361811;
		public static final int show_alipay = 2131361812;
		public static final int show_cmcc_pay = 2131361813;
		public static final int show_phone_card_pay = 2131361817;
		public static final int show_telecom_pay = 2131361819;
		public static final int show_unicom_pay = 2131361820;
		public static final int show_unionpay = 2131361821;
		public static final int show_weixinpay = 2131361822;
	}
}
