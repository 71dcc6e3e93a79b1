/*
 * Exchanges an authorization code for an access token and open id through the oauth2 access_token
 * endpoint, then passes the next step to the activity's mHandler. An empty reply posts
 * TokenFailureNotifier, and a reply that lacks either field posts TokenInvalidNotifier. Success
 * posts UserInfoTask, which keeps this task so the state value travels on.
 */
package me.garsavio.weixinhelper.wxapi;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

final class AccessTokenTask implements Runnable {
    final String appId;
    final String appSecret;
    final String code;
    final String state;
    /**
     * All three follow-up runnables reach onLoginFailed or getWXUserInfo through this reference.
     */
    final WXEntryActivity activity;

    AccessTokenTask(WXEntryActivity activity, String appId, String appSecret,
                    String code, String state) {
        this.activity = activity;
        this.appId = appId;
        this.appSecret = appSecret;
        this.code = code;
        this.state = state;
    }

    @Override
    public final void run() {
        String token = String.format(
                "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                this.appId, this.appSecret, this.code
        );

        String tokenResult = WXEntryActivity.getWXServerResult(token);
        // TextUtils.isEmpty is true for both null and an empty string, so either result counts as
        // a failed request.
        if (TextUtils.isEmpty(tokenResult)) {
            this.activity.mHandler.post(new TokenFailureNotifier(this));
        } else {
            JSONObject jsonObject = null;
            String openId = null;
            String accessToken = null;
            try {
                jsonObject = NBSJSONObjectInstrumentation.init(tokenResult);
                openId = jsonObject.optString("openid", "");
                accessToken = jsonObject.optString("access_token", "");
            } catch (JSONException e) {
            }
            // A JSONException leaves openId and accessToken null, and a missing key gives the
            // empty default, so both cases post TokenInvalidNotifier.
            if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
                this.activity.mHandler.post(new TokenInvalidNotifier(this));
            } else {
                this.activity.mHandler.post(new UserInfoTask(this, openId, accessToken));
            }
        }
    }
}
