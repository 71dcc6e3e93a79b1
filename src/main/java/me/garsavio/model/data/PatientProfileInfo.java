/*
 * Holds one patient profile read from JSON, with a getter and a setter for each field, plus static
 * helpers for relation values. The relation is checked against a fixed Chinese list meaning self,
 * parents, children, spouse and other, and hasProfileSelf scans a list of profiles for the self
 * entry.
 */
package me.garsavio.model.data;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class PatientProfileInfo extends JSONableObject implements Serializable {

	/**
	 * Integer codes for the profile type; mInfoType starts at COMMON.
	 */
	public final static int COMMON = 1;
	public final static int PARENT = 2;
	public final static int KID = 3;
	public final static int FAKE = 4;

	private static final long serialVersionUID = 282329659973056938L;
	/**
	 * The two arrays differ only in the leading 自己 (self) entry; hasProfileSelf matches the same
	 * literal, so the spellings must stay identical.
	 */
	private static final String[] allRelation = new String[] { "自己", "父母", "子女",
			"爱人", "其他" };
	private static final String[] noSelfRelation = new String[] { "父母", "子女",
			"爱人", "其他" };

	@JSONDict(key = "id")
	private int mPatientId = -1;
	@JSONDict(key = "image")
	private String mImageUrl;
	@JSONDict(key = "relation")
	private String mRelation;
	@JSONDict(key = "patient_name")
	private String mName;
	@JSONDict(key = "age")
	private String mPatientAge;
	@JSONDict(key = "sex")
	private String mGender;
	@JSONDict(key = "birthday")
	private String mBirthday;
	@JSONDict(key = "type")
	private int mInfoType = COMMON;
	@JSONDict(defValue = "false", key = "selected")
	private boolean mIsSelected = false;

	@JSONDict(key = "new_age")
	private NewAge mNewAge;

	public static class NewAge extends JSONableObject {
		@JSONDict(key = "value")
		public int mValue;
		@JSONDict(key = "type")
		public String mAgeType;
	}

	public int getPatientId() {
		return mPatientId;
	}

	public void setPatientId(int mPatientId) {
		this.mPatientId = mPatientId;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public void setImageUrl(String mImageUrl) {
		this.mImageUrl = mImageUrl;
	}

	public String getRelation() {
		return mRelation;
	}

	public void setRelation(String mRelation) {
		this.mRelation = mRelation;
	}

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public String getPatientAge() {
		return mPatientAge;
	}

	public void setPatientAge(String mPatientAge) {
		this.mPatientAge = mPatientAge;
	}

	public String getGender() {
		return mGender;
	}

	public void setGender(String mGender) {
		this.mGender = mGender;
	}

	public String getBirthday() {
		return mBirthday;
	}

	public void setBirthday(String mBirthday) {
		this.mBirthday = mBirthday;
	}

	public int getInfoType() {
		return mInfoType;
	}

	public void setInfoType(int mInfoType) {
		this.mInfoType = mInfoType;
	}

	public boolean isIsSelected() {
		return mIsSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.mIsSelected = isSelected;
	}

	public void setAge(NewAge ageInfo) {
		mNewAge = ageInfo;
	}

	public NewAge getAge() {
		return mNewAge;
	}

	/**
	 * Returns a fixed-size view backed by the static array, so add or remove throws
	 * UnsupportedOperationException and set would change the list for every caller.
	 */
	public static List<String> getRelationList(boolean noSelf) {
		List<String> ret = noSelf ? Arrays.asList(noSelfRelation) : Arrays
				.asList(allRelation);
		return ret;
	}

	/**
	 * True only for one of the five values in allRelation; null gives false, since List.contains
	 * compares with null safely.
	 */
	public static boolean isRelationLegal(String relation) {
		return getRelationList(false).contains(relation);
	}

	/**
	 * Returns false for a null or empty list; otherwise stops at the first profile whose relation
	 * equals 自己. Each relation reached before a match must be non-null, because equals is called
	 * on it.
	 */
	public static boolean hasProfileSelf(List<PatientProfileInfo> patientList) {
		boolean hasSelf = false;
		if (patientList == null || patientList.size() == 0)
			return false;
		else {
			Iterator<PatientProfileInfo> iterator = patientList.iterator();
			while (iterator.hasNext()) {
				if (iterator.next().getRelation().equals("自己")) {
					hasSelf = true;
					break;
				}
			}
		}
		return hasSelf;
	}

}
