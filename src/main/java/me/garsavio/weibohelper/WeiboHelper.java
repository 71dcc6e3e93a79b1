/*
 * Wraps the Weibo SDK single sign-on. login builds the app's AuthInfo from string resources and
 * maps the SDK's three callbacks onto the two methods of OnWeiboLoginListener.
 */
package me.garsavio.weibohelper;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import me.garsavio.GarsavioDoctorHD.R;

/**
 * 与微博登录相关的工具类。
 */
public final class WeiboHelper {

    /**
     * 登录时申请的权限
     */
    private static final String SCOPE = "all";

    /**
     * The class has only static methods, so it is never instantiated.
     */
    private WeiboHelper() {
    }

    /**
     * Starts the Weibo sign-in. The listener gets the user id, token and user name of a valid
     * token; an error, a cancel or an invalid token all end in onWeiboLoginFailed.
     */
    public static void login(FragmentActivity activity, final OnWeiboLoginListener listener) {
        AuthInfo authInfo = new AuthInfo(activity, activity.getString(R.string.SINA_KEY),
                activity.getString(R.string.SINA_CALLBACK), SCOPE);
        // The SsoHandler is not kept; results arrive only through this anonymous listener.
        new SsoHandler(activity, authInfo).authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
                if (token.isSessionValid()) {
                    // The user name is taken straight from the result bundle and defaults to an
                    // empty string when absent.
                    listener.onWeiboLoginReturn(token.getUid(), token.getToken(), values.getString("userName", ""));
                } else {
                    listener.onWeiboLoginFailed();
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                listener.onWeiboLoginFailed();
            }

            @Override
            public void onCancel() {
                listener.onWeiboLoginFailed();
            }
        });
    }

    /**
     * 微博登录的回调
     */
    public interface OnWeiboLoginListener {
        /**
         * Receives the uid and token taken from the parsed Oauth2AccessToken.
         */
        void onWeiboLoginReturn(String uid, String accessToken, String username);

        void onWeiboLoginFailed();
    }
}
