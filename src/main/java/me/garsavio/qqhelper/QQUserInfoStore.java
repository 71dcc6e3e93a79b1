/*
 * Reads stored QQ user info. All entries live in one JSON string under the key "info" in a private
 * preferences file, and each entry is keyed by the given openid key.
 */
package me.garsavio.qqhelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 存储QQ用户信息的类
 */
final class QQUserInfoStore {

	/**
	 * 根据openId获取用户信息
	 *
	 * @param context   Context
	 * @param openid_key openid_key
	 * @return JSONObject
	 */
	static JSONObject getUserInfoByOpenId(Context context, String openid_key) {
		try {
			SharedPreferences preference = context.getSharedPreferences("me.garsavio.qqhelper.QQUserInfo.QQ_PREF", Context.MODE_PRIVATE);
			String user_info_content = preference.getString("info", "");
			JSONObject json_obj = TextUtils.isEmpty(user_info_content) ? new JSONObject() : NBSJSONObjectInstrumentation.init(user_info_content);
			// JSONObject.get throws when the key is absent, and the catch turns that, or any parse
			// error, into null.
			Object ret = json_obj.get(openid_key);
			// An entry counts only if its figure_url is a non-empty string; otherwise null is
			// returned.
			if (ret != null && ret instanceof JSONObject && !TextUtils.isEmpty((String) ((JSONObject) ret).get("figure_url"))) {
				return (JSONObject) ret;
			}
		} catch (Exception e) {
		}
		return null;
	}

}
