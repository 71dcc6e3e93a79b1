/*
 * Turns Tencent login callbacks into result codes for QQLoginAndShareAct.onLoginRetun. On
 * completion it also copies the token and openid from the response into the activity's Tencent
 * instance.
 */
package me.garsavio.qqhelper;

import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class QQLoginUiListener implements IUiListener {
	final QQLoginAndShareAct activity;

	QQLoginUiListener(QQLoginAndShareAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(Object response) {
		// A null or non-JSONObject response, like an empty one below, is reported as FAILED with a
		// fixed message.
		if (response == null || !(response instanceof JSONObject)) {
			activity.onLoginRetun("me.garsavio.qqhelper.QQConstant.Result.FAILED", "返回结果有误，登陆失败");
			return;
		}
		if (((JSONObject) response).length() == 0) {
			activity.onLoginRetun("me.garsavio.qqhelper.QQConstant.Result.FAILED", "返回结果有误，登陆失败");
		} else {
			JSONObject jsonObject = (JSONObject) response;
			try {
				String accessToken = jsonObject.getString("access_token");
				String expires = jsonObject.getString("expires_in");
				String openId = jsonObject.getString("openid");
				// The token and openid are set only when all three fields are non-empty;
				// expires_in is read as a string because setAccessToken takes it that way.
				if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
					activity.mTencent.setAccessToken(accessToken, expires);
					activity.mTencent.setOpenId(openId);
				}
			} catch (Exception e) {
			}

			activity.onLoginRetun("me.garsavio.qqhelper.QQConstant.Result.SUCCESS", null);
		}
	}

	@Override
	public final void onError(UiError e) {
		// A null UiError yields a null error message.
		activity.onLoginRetun("me.garsavio.qqhelper.QQConstant.Result.FAILED", e != null ? e.errorMessage : null);
	}

	@Override
	public final void onCancel() {
		activity.onLoginRetun("me.garsavio.qqhelper.QQConstant.Result.CANCEL", null);
	}
}
