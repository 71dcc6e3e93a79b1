/*
 * Holds fixed integer ids for named flags, grouped in the nested PushIds class so callers read
 * them as PushIds.show_ads and the like. No two fields share a value.
 */
package me.garsavio.push;

public final class PushResources {

	/**
	 * All members are static, so the ids are read without an instance.
	 */
	public static final class PushIds {
		public static final int show_ads = 0x7f0a0013;
		public static final int is_preinstalled = 0x7f0a0011;
		public static final int enable_push = 0x7f0a000a;
		public static final int show_weixinpay = 0x7f0a001e;
		/**
		 * This blank final is assigned in the static block, so it is not a compile-time constant.
		 * It cannot serve as a switch case label and is read from this class at runtime, while the
		 * other fields are copied into the code that uses them.
		 */
		public static final int on_test;
		public static final int show_alipay = 0x7f0a0014;
		public static final int has_vip_event = 0x7f0a0010;
		public static final int show_cmcc_pay = 0x7f0a0015;
		public static final int show_phone_card_pay = 0x7f0a0019;
		public static final int enable_smart_update = 0x7f0a000d;
		public static final int show_telecom_pay = 0x7f0a001b;
		public static final int enable_reader_vendor_from_rom = 0x7f0a000b;
		public static final int enable_step_counter_shortcut = 0x7f0a000e;
		public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f0a0000;
		public static final int show_unicom_pay = 0x7f0a001c;
		public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f0a0001;
		public static final int enable_manual_update = 0x7f0a0009;
		public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f0a0003;
		public static final int abc_config_actionMenuItemAllCaps = 0x7f0a0004;
		public static final int show_unionpay = 0x7f0a001d;
		public static final int enable_auto_update = 0x7f0a0007;
		public static final int abc_action_bar_embed_tabs = 0x7f0a0002;
		public static final int abc_config_closeDialogWhenTouchOutside = 0x7f0a0005;
		public static final int enable_file_log = 0x7f0a0008;
		public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f0a0006;

		static {
			on_test = 0x7f0a0012;
		}
	}

}
