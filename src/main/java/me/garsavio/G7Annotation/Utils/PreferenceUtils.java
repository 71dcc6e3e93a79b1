/*
 * Stores and reads string values in the default SharedPreferences or in a named private store.
 * Every method is static synchronized on the class, so calls are serialized within the process,
 * and every write uses commit. Typed reads turn the stored text back into the default value's
 * type.
 */
package me.garsavio.G7Annotation.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtils {
	
	public static synchronized String getPreference(Context context, String key) {
		// A missing key yields an empty string.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}

	public static synchronized void setPreference(Context context, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
						.putString(key, value).commit();
	}

	public static synchronized void remove(Context context, String key) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
						.remove(key).commit();
	}
	
	public static synchronized void set(Context context, Object... params) {
		set(PreferenceManager.getDefaultSharedPreferences(context), params);
	}

	public static synchronized void setTo(Context context, String store, Object... params) {
		set(context.getSharedPreferences(store, Context.MODE_PRIVATE), params);
	}

	private static synchronized void set(SharedPreferences preferences, Object... params) {
		// Pairs alternate key and value, and both are stored through toString, so set(ctx,
		// "count", 3) stores "3"; a null entry throws NullPointerException.
		if(params.length == 0 || (params.length % 2) != 0)
			throw new RuntimeException("params need key value pairs");
		SharedPreferences.Editor editor = preferences.edit();
		for(int i = 0; i < params.length-1; i+=2) {
			editor.putString(params[i].toString(), params[i+1].toString());
		}
		editor.commit();
	}
	
	public static synchronized <T extends Object> T get(Context context, String key, T defaultValue) {
		return get(PreferenceManager.getDefaultSharedPreferences(context), key, defaultValue);
	}
	
	public static synchronized <T extends Object> T getFrom(Context context, String store, String key, T defaultValue) {
		return get(context.getSharedPreferences(store, Context.MODE_PRIVATE), key, defaultValue);
	}
	
	@SuppressWarnings("unchecked")
	private static synchronized <T extends Object> T get(SharedPreferences preferences, String key, T defaultValue) {
		// The stored text, or defaultValue.toString() when the key is absent, is passed to the
		// static valueOf(String) of defaultValue's class: with default 0 and stored "42",
		// Integer.valueOf gives 42. A null default throws NullPointerException.
		Object value = preferences.getString(key, defaultValue.toString());
		try{
			value = ReflectUtils.invokeStaticMethod(defaultValue.getClass(), "valueOf", new Class<?>[]{String.class}, new Object[]{value});
		}catch (Exception e){}
		
		// When valueOf is missing or fails, the error is swallowed and the raw String is returned
		// under the unchecked cast.
		return (T) value;
	}
}
