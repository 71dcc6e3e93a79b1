/*
 * Declares fixed integer constants, one per string identifier, in the nested StringIds class, with
 * no state or behaviour. Each field is a static final int literal, so Java copies its value into
 * every class that reads it. A change here takes effect in those readers only after they are
 * recompiled.
 */
package me.garsavio.qqhelper;

public final class ResourceIds {

	public static final class StringIds {

		public static final int app_name = 2131165365;

		public static final int QQ_CALLBACK = 2131165218;

		public static final int QQ_SECRET = 2131165221;

		public static final int QQ_KEY = 2131165219;

		public static final int QQ_SCOPE = 2131165220;

		public static final int default_qq_share_url = 2131165830;

		public static final int default_app_share_image = 2131165825;

		public static final int qq_not_installed = 2131167889;

		/**
		 * These values are written out one by one rather than derived from each other, so each
		 * must be edited on its own.
		 */
		public static final int abc_action_bar_home_description = 2131165184;
		public static final int abc_action_bar_up_description = 2131165187;
		public static final int abc_action_menu_overflow_description = 2131165188;
		public static final int abc_action_mode_done = 2131165189;
		public static final int abc_activity_chooser_view_see_all = 2131165190;
		public static final int abc_activitychooserview_choose_application = 2131165191;
		public static final int abc_searchview_description_clear = 2131165193;
		public static final int abc_searchview_description_query = 2131165194;
		public static final int abc_searchview_description_search = 2131165195;
		public static final int abc_searchview_description_submit = 2131165196;
		public static final int abc_searchview_description_voice = 2131165197;
		public static final int abc_shareactionprovider_share_with = 2131165198;
		public static final int abc_shareactionprovider_share_with_application = 2131165199;
	}
}
