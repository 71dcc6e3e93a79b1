/*
 * Fetches the user profile for an access token and open id from the sns/userinfo endpoint and
 * reports the outcome. On failure it posts UserInfoFailureNotifier to the activity's mHandler. On
 * success it sends a local broadcast with the profile fields and finishes the activity, so a
 * caller learns of success only through that broadcast.
 */
package me.garsavio.weixinhelper.wxapi;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoFetcher implements Runnable {
    final WXEntryActivity activity;
    final String accessToken;
    final String openId;

    /**
     * The arguments come in the order accessToken, then openId, which is the reverse of
     * UserInfoTask's constructor.
     */
    UserInfoFetcher(WXEntryActivity activity, String accessToken, String openId) {
        this.activity = activity;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    @Override
    public final void run() {
        String url = String.format(
                "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", this.accessToken, this.openId
        );

        String result = WXEntryActivity.getWXServerResult(url);
        JSONObject jsonObject = null;
        String unionId = null;
        String nickName = null;
        String headImgUrl = null;
        // Only a non-zero errcode counts as failure. If parsing throws, errorCode is set non-zero
        // so it is reported as failure too.
        int errorCode = 0;
        try {
            jsonObject = NBSJSONObjectInstrumentation.init(result);
            errorCode = jsonObject.optInt("errcode", 0);
            // Missing fields fall back to empty strings, so a reply with errcode 0 and no unionid
            // still succeeds, with an empty unionId extra.
            unionId = jsonObject.optString("unionid", "");
            nickName = jsonObject.optString("nickname", "");
            headImgUrl = jsonObject.optString("headimgurl", "");
        } catch (JSONException e) {
            e.printStackTrace();
            errorCode = -1;
        }

        if (errorCode != 0) {
            this.activity.mHandler.post(new UserInfoFailureNotifier(this));
        } else {
            Intent i = new Intent("me.garsavio.weixinhelper.WeixinHelper.ACTION_WX_AUTH_OK");
            // The extra keys differ from the JSON keys: headimgurl is sent as headimageurl, and
            // unionid as unionId. Receivers must use these names.
            i.putExtra("headimageurl", headImgUrl);
            i.putExtra("nickname", nickName);
            i.putExtra("unionId", unionId);
            i.putExtra("openId", this.openId);
            LocalBroadcastManager.getInstance(this.activity).sendBroadcast(i);
            this.activity.finish();
        }
    }
}
