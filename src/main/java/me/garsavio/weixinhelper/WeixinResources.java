/*
 * Holds string resource ids as compile-time int constants. WeixinHelper passes them to
 * getResources().getString and getString to read the app id and the user-facing failure messages.
 */
package me.garsavio.weixinhelper;

public final class WeixinResources {
    /**
     * These ids are fixed numbers rather than references to a generated resource class. If the
     * app's resources are rebuilt with different ids, lookups return other strings or throw
     * Resources.NotFoundException.
     */
    public static final class StringResources {
        public static final int WX_APP_ID_ONLINE = 2131165225;
        public static final int WX_APP_ID_TEST = 2131165226;
        public static final int WX_APP_SECRET_ONLINE = 2131165227;
        public static final int WX_APP_SECRET_TEST = 2131165228;
        public static final int app_name = 2131165365;
        public static final int get_wechat_accesstoken_failed = 2131166419;
        public static final int get_wechat_userinfo_failed = 2131166420;
        public static final int wechat_auth_cancel = 2131168795;
        public static final int wechat_auth_deny = 2131168796;
        public static final int wechat_auth_unknown = 2131168797;
        public static final int wechat_login_failed = 2131168799;
        public static final int wechat_not_installed = 2131168800;
        public static final int wechat_retrieving_info = 2131168801;
        public static final int weixin_share_cancel = 2131168813;
        public static final int weixin_share_deny = 2131168814;
        public static final int weixin_share_success = 2131168815;
        public static final int weixin_share_unknown = 2131168816;
    }
}
