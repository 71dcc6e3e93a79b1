/*
 * Stores statistics settings in one private SharedPreferences file: an upload time, a
 * memory-statistics switch and a heap-data-exists flag. Each getter and setter opens the same
 * preference file by name. The upload time is also cached in a static field, so after the first
 * read later reads skip the preference lookup.
 */
package me.garsavio.statistic.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class StatisticPrefs {

	private static final String PREF_NAME = "me.garsavio.statistic.StatisticPref";

	private static final String KEY_UPLOAD_TIME = "KEY_UPLOAD_TIME";
	private static final String KEY_MEMORY_ENABLE = "KEY_MEMORY_ENABLE";
	private static final String KEY_HEAP_DATA_EXIST = "KEY_HEAP_DATA_EXIST";

	/**
	 * Integer.MIN_VALUE marks the cached upload time as not loaded yet. A stored time equal to
	 * that value would be read from preferences again on every call.
	 */
	private static long sUploadTime = Integer.MIN_VALUE;

	public static void setUploadTime(Context context, long millis) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(KEY_UPLOAD_TIME, millis);
		editor.apply();
		// apply() writes to disk in the background, so the cache is updated here and getUploadTime
		// returns the new value at once.
		sUploadTime = millis;
	}

	public static long getUploadTime(Context context) {
		if (sUploadTime == Integer.MIN_VALUE) {
			SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
			// The value defaults to 0 when no upload time was ever saved.
			sUploadTime = preferences.getLong(KEY_UPLOAD_TIME, 0);
		}
		return sUploadTime;
	}

	public static void enableStatMemory(Context context, boolean enable) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(KEY_MEMORY_ENABLE, enable);
		editor.apply();
	}

	public static boolean isEnableStatMemory(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
		return preferences.getBoolean(KEY_MEMORY_ENABLE, false);
	}

	/**
	 * Tells "never set" apart from "set to false", which isEnableStatMemory cannot do because it
	 * returns false in both cases.
	 */
	public static boolean containMemoryKey(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
		return preferences.contains(KEY_MEMORY_ENABLE);
	}

	public static void setExistHeapData(Context context, boolean exist) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(KEY_HEAP_DATA_EXIST, exist);
		editor.apply();
	}

	public static boolean isExistHeapData(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
		return preferences.getBoolean(KEY_HEAP_DATA_EXIST, false);
	}
}
