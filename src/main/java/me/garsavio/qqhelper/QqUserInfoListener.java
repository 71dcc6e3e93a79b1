/*
 * Stores a user's profile when a user-info request completes: onComplete takes the nickname and
 * the first non-empty of three picture URL fields, then merges them into a JSON map saved under
 * "info" in a private SharedPreferences file. Each entry's key is "@qq@" plus the open ID given at
 * construction. onError and onCancel do nothing.
 */
package me.garsavio.qqhelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

final class QqUserInfoListener implements IUiListener {
	final Context context;
	final String openId;

	QqUserInfoListener(Context context, String openId) {
		this.context = context;
		this.openId = openId;
	}

	@Override
	public final void onComplete(Object response) {
		try {
			JSONObject jsonObject = (JSONObject) response;
			// getString throws JSONException when a key is missing; the outer catch then logs it
			// and nothing is saved.
			String nickname = jsonObject.getString("nickname");
			String url = jsonObject.getString("figureurl_qq_2");
			// Falls back from figureurl_qq_2 to figureurl_2 to figureurl, but each later lookup
			// still throws if its own key is absent.
			if (TextUtils.isEmpty(url)) {
				url = jsonObject.getString("figureurl_2");
			}
			if (TextUtils.isEmpty(url)) {
				url = jsonObject.getString("figureurl");
			}
			// merge this user's info into the JSON map kept in preferences
			try {
				SharedPreferences preferences = context.getSharedPreferences("me.garsavio.qqhelper.QQUserInfo.QQ_PREF", Context.MODE_PRIVATE);
				String savedInfo = preferences.getString("info", "");
				JSONObject allInfo;
				try {
					if (!TextUtils.isEmpty(savedInfo)) {
						// A saved string that fails to parse lands in the catch below, which
						// starts a fresh map and so drops every earlier entry.
						allInfo = NBSJSONObjectInstrumentation.init(savedInfo);
					} else {
						allInfo = new JSONObject();
					}
				} catch (Exception e) {
					allInfo = new JSONObject();
				}
				JSONObject userInfo = new JSONObject();
				userInfo.put("nickname", nickname);
				userInfo.put("figure_url", url);
				// put replaces any earlier entry for the same open ID, so the map keeps one record
				// per user.
				allInfo.put("@qq@" + openId, userInfo);
				// commit writes synchronously on the calling thread; failures here are swallowed
				// by the empty catch.
				preferences.edit().putString("info", NBSJSONObjectInstrumentation.toString(allInfo)).commit();
			} catch (Exception e) {
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onError(UiError uiError) {
	}

	@Override
	public final void onCancel() {
	}
}
