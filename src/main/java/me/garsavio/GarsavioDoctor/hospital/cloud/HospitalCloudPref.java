/*
 * Static accessors for one private SharedPreferences file that holds two separate pairs of
 * strings: a navigation version with its data, and a sale version with its data. Each getter
 * returns null when its key was never written. Each setter writes through apply, which changes the
 * in-memory value at once and saves to disk in the background. A version and its data are
 * therefore saved by two separate calls, not as one unit.
 */
package me.garsavio.GarsavioDoctor.hospital.cloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Preference storage for navigation and sale data
 */
public final class HospitalCloudPref {

	/**
	 * Every accessor opens the file by this one name, so all four keys live in the same file.
	 */
	public final static String PREF_NAME = "me.garsavio.GarsavioDoctor.hospital.pref.HospitalCloudPref";
	
	public final static String KEY_NAVIGATION_VERSION = "KEY_NAVIGATION_VERSION";
	/**
	 * The key string is used as written; changing it would leave previously saved navigation data
	 * under the old key, where this getter no longer finds it.
	 */
	public final static String KEY_NATIGATION_DATA = "KEY_NATIGATION_DATA";
	
	public static String getNavigationVersion(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// A null default lets callers tell a version that was never saved from an empty one.
		return sp.getString(KEY_NAVIGATION_VERSION, null);
	}
	
	public static void setNavigationVersion(Context context, String version) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString(KEY_NAVIGATION_VERSION, version);
		edit.apply();
	}
	
	public static String getNavigationData(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return sp.getString(KEY_NATIGATION_DATA, null);
	}

	public static void setNavigationData(Context context, String data) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString(KEY_NATIGATION_DATA, data);
		edit.apply();
	}
	
	
	/**
	 * The sale pair works the same way as the navigation pair and is stored in the same file.
	 */
	public final static String KEY_SALE_VERSION = "KEY_SALE_VERSION";
	public final static String KEY_SALE_DATA = "KEY_SALE_DATA";
	
	public static String getSaleVersion(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return sp.getString(KEY_SALE_VERSION, null);
	}
	
	public static void setSaleVersion(Context context, String version) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString(KEY_SALE_VERSION, version);
		edit.apply();
	}
	
	public static String getSaleData(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return sp.getString(KEY_SALE_DATA, null);
	}

	public static void setSaleData(Context context, String data) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString(KEY_SALE_DATA, data);
		edit.apply();
	}

	
}
