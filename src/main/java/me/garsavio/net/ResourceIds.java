/*
 * Holds int identifier constants in two nested classes, StringIds and IntegerIds, with no methods
 * or instances; callers read the fields directly. Most fields are compile-time constants. A few
 * are declared blank final and assigned in a static initializer, which changes how other classes
 * see them.
 */
package me.garsavio.net;

public final class ResourceIds {
    public static final class StringIds {
        /**
         * Fields are ordered by name with upper-case names first, not by value: QQ_CALLBACK is
         * 2131165218, while the later abc_action_bar_home_description is 2131165184.
         */
        public static final int QQ_CALLBACK = 2131165218;
        public static final int QQ_KEY = 2131165219;
        public static final int QQ_SCOPE = 2131165220;
        public static final int QQ_SECRET = 2131165221;
        public static final int SINA_CALLBACK = 2131165222;
        public static final int SINA_KEY = 2131165223;
        public static final int SINA_SECRET = 2131165224;
        public static final int WX_APP_ID_ONLINE = 2131165225;
        public static final int WX_APP_ID_TEST = 2131165226;
        public static final int WX_APP_SECRET_ONLINE = 2131165227;
        public static final int WX_APP_SECRET_TEST = 2131165228;
        public static final int abc_action_bar_home_description = 2131165184;
        public static final int abc_action_bar_home_description_format = 2131165185;
        public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
        public static final int abc_action_bar_up_description = 2131165187;
        public static final int abc_action_menu_overflow_description = 2131165188;
        public static final int abc_action_mode_done = 2131165189;
        public static final int abc_activity_chooser_view_see_all = 2131165190;
        public static final int abc_activitychooserview_choose_application = 2131165191;
        /**
         * Values need not be consecutive; no field holds 2131165192, which falls between this and
         * the previous entry.
         */
        public static final int abc_searchview_description_clear = 2131165193;
        public static final int abc_searchview_description_query = 2131165194;
        public static final int abc_searchview_description_search = 2131165195;
        public static final int abc_searchview_description_submit = 2131165196;
        public static final int abc_searchview_description_voice = 2131165197;
        public static final int abc_shareactionprovider_share_with = 2131165198;
        public static final int abc_shareactionprovider_share_with_application = 2131165199;
        public static final int abc_toolbar_collapse_description = 2131165200;
        /**
         * Blank final assigned in the static block below. With no initializer here it is not a
         * constant variable, so other classes read it at run time instead of inlining it. Reading
         * it first runs StringIds' static initializer, and it cannot serve as a switch case label.
         * login_path, new_activate_path, new_register_path, online_auth_host, register_path, both
         * sign_ fields, sms_register_receiver and test_auth_host follow the same rule.
         */
        public static final int activate_path;
        public static final int app_name = 2131165365;
        public static final int cancel = 2131165524;
        public static final int default_app_share_image = 2131165825;
        public static final int default_qq_share_url = 2131165830;
        public static final int get_wechat_accesstoken_failed = 2131166419;
        public static final int get_wechat_userinfo_failed = 2131166420;
        public static final int invite_input_hint = 2131166752;
        public static final int invite_weibo_share = 2131166761;
        public static final int login_deviceid_hint = 2131166908;
        public static final int login_password_hint = 2131166912;
        public static final int login_path;
        public static final int login_username_hint = 2131166916;
        public static final int new_activate_path;
        public static final int new_register_path;
        public static final int no_weixin_app = 2131167293;
        public static final int ok = 2131167322;
        public static final int online_auth_host;
        public static final int qq_not_installed = 2131167889;
        public static final int qq_qzone_not_installed = 2131167890;
        public static final int register_path;
        public static final int sign_send_activate_code_app_key;
        public static final int sign_send_activate_code_app_secret;
        public static final int sms_register_receiver;
        public static final int test_auth_host;
        public static final int wechat_auth_cancel = 2131168795;
        public static final int wechat_auth_deny = 2131168796;
        public static final int wechat_auth_unknown = 2131168797;
        public static final int wechat_login_failed = 2131168799;
        public static final int wechat_not_installed = 2131168800;
        public static final int wechat_retrieving_info = 2131168801;
        public static final int weibo_toast_auth_canceled = 2131168804;
        public static final int weibo_toast_auth_failed = 2131168805;
        public static final int weibo_toast_auth_success = 2131168806;
        public static final int weibo_toast_share_canceled = 2131168807;
        public static final int weibo_toast_share_failed = 2131168808;
        public static final int weibo_toast_share_success = 2131168809;
        public static final int weibosdk_demo_not_support_api_hint = 2131168810;
        public static final int weixin_share_cancel = 2131168813;
        public static final int weixin_share_deny = 2131168814;
        public static final int weixin_share_success = 2131168815;
        public static final int weixin_share_unknown = 2131168816;

        static {
            // Each blank final must be assigned exactly once in this block; leaving one out or
            // assigning it twice is a compile error.
            activate_path = 2131165249;
            login_path = 2131166914;
            new_activate_path = 2131167254;
            new_register_path = 2131167258;
            online_auth_host = 2131167334;
            register_path = 2131168035;
            sign_send_activate_code_app_key = 2131168295;
            sign_send_activate_code_app_secret = 2131168296;
            sms_register_receiver = 2131168314;
            test_auth_host = 2131168492;
        }
    }

    /**
     * Same layout as StringIds, with on_test as its only blank final.
     */
    public static final class IntegerIds{
        public static final int abc_action_bar_embed_tabs = 2131361794;
        public static final int abc_action_bar_embed_tabs_pre_jb = 2131361792;
        public static final int abc_action_bar_expanded_action_views_exclusive = 2131361795;
        public static final int abc_config_actionMenuItemAllCaps = 2131361796;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 2131361793;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131361798;
        /**
         * Like activate_path, this is not inlined by other classes and cannot be a case label,
         * because its value is set in the static block.
         */
        public static final int on_test;

        static {
            on_test = 2131361810;
        }
    }
}
