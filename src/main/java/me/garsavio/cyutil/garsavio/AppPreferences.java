/*
 * Persists small app settings: a first-run guide flag kept in its own SharedPreferences file, plus
 * location city, user-chosen city, latitude/longitude and clinic user name, id and phone, written
 * through PreferenceUtils under the key constants below. Each save method pairs with a getter on
 * the same key, and the string getters pass an empty string as the default when nothing was
 * stored.
 */
package me.garsavio.cyutil.garsavio;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;

public final class AppPreferences {
    public static final String SP_NAME_GUIDE = "sp_name_guide";
    public static final String SP_KEY_GUIDE = "key_guide";

    /**
     * Reports true until setHasGuide has stored false under SP_KEY_GUIDE, because true is the
     * default for a missing key; a null preferences object yields false.
     */
    public static boolean getIsNeedGuide(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(SP_NAME_GUIDE, Context.MODE_PRIVATE);
        return preferences != null ? preferences.getBoolean(SP_KEY_GUIDE, true) : false;
    }

    public static void setHasGuide(Context context) {
        // commit() writes synchronously, so a read right after this call already sees false.
        context.getSharedPreferences(SP_NAME_GUIDE, Context.MODE_PRIVATE).edit().putBoolean(SP_KEY_GUIDE, false).commit();
    }

    public static final String CLINIC_USER_SELECT_CITY_KEY = "clinic_user_select_city_key";
    public static final String CY_LOCATION_CITY_KEY = "cy_location_city_key";
    public static final String CY_LOCATION_LAT_KEY = "cy_location_lat_key";
    public static final String CY_LOCATION_LON_KEY = "cy_location_lon_key";

    /**
     * A null or empty city is ignored, so a blank value never overwrites an earlier stored one.
     */
    public static void saveLocationCity(Context context, String city) {
        if (!TextUtils.isEmpty(city))
            PreferenceUtils.set(context, CY_LOCATION_CITY_KEY, city);
    }

    public static String getLocationCity(Context context) {
        return PreferenceUtils.get(context, CY_LOCATION_CITY_KEY, "");
    }

    public static void saveUserSelectCity(Context context, String city) {
        if (!TextUtils.isEmpty(city))
            PreferenceUtils.set(context, CLINIC_USER_SELECT_CITY_KEY, city);
    }

    public static String getUserSelectCity(Context context) {
        return PreferenceUtils.get(context, CLINIC_USER_SELECT_CITY_KEY, "");
    }

    /**
     * Latitude and longitude are written together in one call; getLatLon reads them back under the
     * same two keys.
     */
    public static void saveLatLon(Context context, double lat, double lon) {
        PreferenceUtils.set(context, CY_LOCATION_LAT_KEY, lat, CY_LOCATION_LON_KEY, lon);
    }

    /**
     * Each coordinate is read with 0 passed as the default value, and the two reads are combined
     * into one Pair of (lat, lon).
     */
    public static Pair<Double, Double> getLatLon(Context context) {
        Double lat = PreferenceUtils.get(context, CY_LOCATION_LAT_KEY, 0d);
        Double lon = PreferenceUtils.get(context, CY_LOCATION_LON_KEY, 0d);
        return new Pair<Double, Double>(lat, lon);
    }

    /**
     * These keys are private, so the clinic user fields are reachable only through the save and
     * get pairs below.
     */
    private static final String CLINIC_USER_NAME_KEY = "clinic_user_name_key";
    private static final String CLINIC_USER_ID_KEY = "clinic_user_id_key";
    private static final String CLINIC_USER_PHONE_KEY = "clinic_user_phone_key";

    /**
     * Like the city savers, each of these three skips a null or empty value and leaves any stored
     * one in place.
     */
    public static void saveClinicUserName(Context context, String name) {
        if (!TextUtils.isEmpty(name))
            PreferenceUtils.set(context, CLINIC_USER_NAME_KEY, name);
    }

    public static void saveClinicUserId(Context context, String id) {
        if (!TextUtils.isEmpty(id))
            PreferenceUtils.set(context, CLINIC_USER_ID_KEY, id);
    }

    public static void saveClinicUserPhone(Context context, String phone) {
        if (!TextUtils.isEmpty(phone))
            PreferenceUtils.set(context, CLINIC_USER_PHONE_KEY, phone);
    }

    public static String getClinicUserName(Context context) {
        return PreferenceUtils.get(context, CLINIC_USER_NAME_KEY, "");
    }

    public static String getClinicUserId(Context context) {
        return PreferenceUtils.get(context, CLINIC_USER_ID_KEY, "");
    }

    public static String getClinicUserPhone(Context context) {
        return PreferenceUtils.get(context, CLINIC_USER_PHONE_KEY, "");
    }
}
