package me.garsavio.family.startup.profile;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * The health condition answers HealthConditionActivity collects; HealthProfileSubmitRequest posts
 * them as one JSON object. Unanswered questions stay null; a disease or check list holding only
 * "-1" means "none of the above".
 */
public class HealthPersonalRecord extends JSONableObject {
    /** "good", "general" or "bad". */
    @JSONDict(key = "health_status")
    public String mHealthStatus;

    /**
     * Starts as an empty list, not null, so ids can be added without a check. An empty list is not
     * the same as the single "-1" that means none of the above.
     */
    @JSONDict(key = "diseases")
    public List<String> mDiseases = new ArrayList<String>();

    /**
     * Same rule as mDiseases: chosen check ids, or just "-1".
     */
    @JSONDict(key = "checks")
    public List<String> mChecks = new ArrayList<String>();

    /** "yes" or "no". */
    @JSONDict(key = "allergy")
    public String mAllergy;

    /** "yes" or "no". */
    @JSONDict(key = "drug")
    public String mDrug;

    /** "yes", "no" or "ever". */
    @JSONDict(key = "smoke")
    public String mSmoke;

    /** "never", "occasional", "often" or "everyday". */
    @JSONDict(key = "drink")
    public String mDrink;

    /** "yes" or "no". */
    @JSONDict(key = "meal")
    public String mMeal;

    /** "yes" or "no". */
    @JSONDict(key = "sleep")
    public String mSleep;

    /** "yes" or "no". */
    @JSONDict(key = "toilet")
    public String mToilet;

    public HealthPersonalRecord() {
    }
}
