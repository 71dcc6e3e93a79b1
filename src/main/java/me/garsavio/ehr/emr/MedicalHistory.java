/*
 * Holds the five medical history texts parsed from the response. Each field is bound to its JSON
 * key through @JSONDict.
 */
package me.garsavio.ehr.emr;

import android.text.TextUtils;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class MedicalHistory extends JSONableObject {
	
	/**
	 * These public key constants are the exact JSON names; renaming one breaks parsing of that
	 * field.
	 */
	public static final String KEY_PRESENT = "present_illness";
	public static final String KEY_PAST = "past_history";
	public static final String KEY_FAMILY = "family_history";
	public static final String KEY_ALLERGIC = "allergic_history";
	public static final String KEY_INFECTIOUS = "infectious_history";

	@JSONDict(key = KEY_PRESENT)
	public String presentIllness;
	@JSONDict(key = KEY_PAST)
	public String pastHistory;
	@JSONDict(key = KEY_FAMILY)
	public String familyHistory;
	@JSONDict(key = KEY_ALLERGIC)
	public String allergicHistory;
	@JSONDict(key = KEY_INFECTIOUS)
	public String infectiousHistory;
	
	/**
	 * True only when all five fields are null or empty. For example, if only pastHistory has text,
	 * the result is false and the callback renders the detail layout.
	 */
	public boolean isEmpty() {
		return TextUtils.isEmpty(presentIllness)
				&& TextUtils.isEmpty(pastHistory)
				&& TextUtils.isEmpty(familyHistory)
				&& TextUtils.isEmpty(allergicHistory)
				&& TextUtils.isEmpty(infectiousHistory);
	}
}
