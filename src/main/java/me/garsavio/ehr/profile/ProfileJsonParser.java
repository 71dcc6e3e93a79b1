/*
 * Turns one server JSON profile object into a ProfileRecord and a HealthTool. The record goes into
 * the static field profile, so each parse replaces the one before. The tool flags go into the
 * instance field tools, and a per-member pregnancy-history flag goes into a static map. Missing
 * optional keys take org.json defaults, while a JSONException stops the parse and is only printed.
 */
package me.garsavio.ehr.profile;

import java.util.HashMap;

import me.garsavio.cyutil.os.TimeUtils;
import me.garsavio.ehr.tool.HealthTool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileJsonParser {
    public static final String KEY_AGE = "age";
    public static final String KEY_ALLERGIC_HISTORY = "allergic_history";
    public static final String KEY_AVATAR = "image";
    public static final String KEY_BIRTH = "born_time";
    public static final String KEY_CELLPHONE = "cellphone";
    public static final String KEY_DIET = "diet_regularity";
    public static final String KEY_DRINK = "drink";
    public static final String KEY_DRUG = "use_drugs";
    public static final String KEY_DUE_DATE = "due_date";
    public static final String KEY_EHR_ID = "ehr_id";
    public static final String KEY_EXCRETE = "excrete_regularity";
    public static final String KEY_GENDER = "sex";
    public static final String KEY_HAS_CHILD = "has_child";
    public static final String KEY_HEALTH_TOOL = "health_tool";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_ID_NO = "identity_card";
    public static final String KEY_IS_ALLERGIC = "is_allergic";
    public static final String KEY_IS_DEFAULT = "default";
    public static final String KEY_LAST_MENSES = "last_menstruation_time";
    public static final String KEY_MARRIED = "married";
    public static final String KEY_MENSES_CYCLE = "menstrual_cycle";
    public static final String KEY_MENSES_DURATION = "menstrual_duration";
    public static final String KEY_NAME = "relation";
    public static final String KEY_PARTURITON = "last_delivery_date";
    public static final String KEY_PREGNANT = "pregnant";
    public static final String KEY_REALNAME = "name";
    public static final String KEY_SHOW_PREGNANCY_HISTORY = "show_pregnancy_history";
    public static final String KEY_SLEEP = "sleep_regularity";
    public static final String KEY_SMOKE = "smoke";
    public static final String KEY_SMOKE_PER_DAY = "smoke_per_day";
    public static final String KEY_SMOKE_START = "smoke_start_date";
    public static final String KEY_SMOKE_STOP = "smoke_stop_date";
    public static final String KEY_WEIGHT = "weight";
    /**
     * Shared by every parser instance, so read it right after parseFromJson because a later parse
     * replaces it.
     */
    public static ProfileRecord profile;
    /**
     * Maps a member id to its show_pregnancy_history flag. Each parse adds or overwrites the entry
     * for its own member.
     */
    public static HashMap<Integer, Boolean> mIsShowPregnancy = new HashMap<>();
    public int member;
    public HealthTool tools;

    public final void parseFromJson(JSONObject jSONObject) {
        try {
            // ehr_id is required. If it is missing, getInt throws, the catch skips the rest, and
            // profile and tools keep what the last parse left.
            this.member = jSONObject.getInt(KEY_EHR_ID);
            profile = new ProfileRecord();
            profile.member = this.member;
            profile.uploaded = true;
            profile.isDefault = jSONObject.optBoolean(KEY_IS_DEFAULT);
            // name is set only when the relation key exists; otherwise the ProfileRecord default
            // stays.
            if (jSONObject.has(KEY_NAME)) {
                profile.name = jSONObject.getString(KEY_NAME);
            }
            profile.realname = jSONObject.optString(KEY_REALNAME, "");
            profile.idNo = jSONObject.optString(KEY_ID_NO, "");
            profile.cellphone = jSONObject.optString(KEY_CELLPHONE, "");
            // Only the exact string "m" gives 1. Any other value, or a missing key, gives 0.
            profile.gender = jSONObject.optString(KEY_GENDER, "").equals("m") ? 1 : 0;
            profile.setBirth(jSONObject.optString(KEY_BIRTH, ""));
            profile.height = jSONObject.optInt(KEY_HEIGHT);
            // A missing weight makes optDouble return NaN, and the cast keeps it as a float NaN.
            profile.weight = (float) jSONObject.optDouble(KEY_WEIGHT);
            profile.avatar = jSONObject.optString("image", "");
            // optString with no fallback gives "" for a missing key, and parseMarried turns that
            // into "".
            profile.married = parseMarried(jSONObject.optString(KEY_MARRIED));
            // isAllergic is written only when the key is present, so a missing key leaves the
            // ProfileRecord default rather than 0.
            if (jSONObject.has(KEY_IS_ALLERGIC)) {
                profile.isAllergic = jSONObject.optInt(KEY_IS_ALLERGIC);
            }
            profile.allergicHistory = jSONObject.optString(KEY_ALLERGIC_HISTORY);
            profile.hasChild = jSONObject.optInt(KEY_HAS_CHILD);
            profile.parturitionDate = jSONObject.optString(KEY_PARTURITON);
            mIsShowPregnancy.put(Integer.valueOf(this.member), Boolean.valueOf(jSONObject.optBoolean(KEY_SHOW_PREGNANCY_HISTORY, false)));
            // Defaults to -1 rather than 0, so a missing pregnant key can be told apart from an
            // explicit 0.
            profile.pregnant = jSONObject.optInt(KEY_PREGNANT, -1);
            profile.dueDate = jSONObject.optString(KEY_DUE_DATE, "");
            profile.lastMensesTime = jSONObject.optString(KEY_LAST_MENSES, "");
            profile.mensesCycle = jSONObject.optInt(KEY_MENSES_CYCLE);
            profile.mensesDuration = jSONObject.optInt(KEY_MENSES_DURATION);
            profile.smoke = jSONObject.optInt("smoke");
            // getCalendarFromYMD can give null for an empty date, a case the date listeners in
            // this package also check for.
            profile.smokeStartDate = TimeUtils.getCalendarFromYMD(jSONObject.optString(KEY_SMOKE_START, ""));
            profile.smokeStopDate = TimeUtils.getCalendarFromYMD(jSONObject.optString(KEY_SMOKE_STOP, ""));
            profile.smokePerDay = jSONObject.optInt("smoke_per_day");
            profile.drink = jSONObject.optInt(KEY_DRINK);
            profile.diet = jSONObject.optInt(KEY_DIET);
            profile.sleep = jSONObject.optInt(KEY_SLEEP);
            profile.excrete = jSONObject.optInt(KEY_EXCRETE);
            profile.useDrugs = jSONObject.optInt(KEY_DRUG);
            this.tools = new HealthTool();
            this.tools.member = this.member;
            this.tools.uploaded = true;
            JSONArray optJSONArray = jSONObject.optJSONArray(KEY_HEALTH_TOOL);
            // Without a health_tool array, HealthTool keeps its own defaults. With one, every flag
            // is cleared first and only the listed types are set, so an empty array leaves every
            // flag false.
            if (optJSONArray != null) {
                for (int i = 0; i < this.tools.tools.length; i++) {
                    this.tools.tools[i] = false;
                }
                for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                    JSONObject jSONObject2 = optJSONArray.getJSONObject(i2);
                    // An element with no "type" key throws here and ends the parse, after profile
                    // has already been filled.
                    this.tools.tools[getToolIdBy(jSONObject2.getString("type"))] = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String parseMarried(String married) {
        // "1" and "已婚" both give "已婚", "0" and "未婚" both give "未婚", and anything else gives "".
        // These match the labels that MarriageClickListener offers.
        return ("已婚".equals(married) || "1".equals(married)) ? "已婚" : ("未婚".equals(married) || "0".equals(married)) ? "未婚" : "";
    }

    /**
     * Maps a health-tool type to its slot in HealthTool.tools, from pedometer at 0 to heart_rate
     * at 7, with any other type at 8. For example, "glucose" gives 6.
     */
    private int getToolIdBy(String type) {
        if (type.equals("pedometer")) {
            return 0;
        }
        if (type.equals("weight")) {
            return 1;
        }
        if (type.equals("diet")) {
            return 2;
        }
        if (type.equals("sport")) {
            return 3;
        }
        if (type.equals("body_temperature")) {
            return 4;
        }
        if (type.equals("blood_pressure")) {
            return 5;
        }
        if (type.equals("glucose")) {
            return 6;
        }
        return type.equals("heart_rate") ? 7 : 8;
    }
}
