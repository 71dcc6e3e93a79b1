/*
 * Holds one disease's reference text, mapped from JSON by the key in each @JSONDict. Some keys
 * differ from the field names, such as checkups for the examination text and cure for the
 * treatment. The string fields start as empty strings rather than null, and the alias and
 * department lists start null.
 */
package me.garsavio.knowledge.disease;

import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.g7json.annotation.JSONDict;

/**
 * 病的资料
 *
 */
public class Disease {

	@JSONDict(key = "id")
	private String mDiseaseId = "";
	
	@JSONDict(key = "name")
	private String mDiseaseName = "";
	
	@JSONDict(key = "alias")
	private ArrayList<String> mAlias;

	@JSONDict(key = "description")
	private String mDescription = "";
	
	@JSONDict(key = "symptoms")
	private String mSymptomDescription = "";

	@JSONDict(key = "checkups")
	private String mExamination = "";
	

	@JSONDict(key = "cure")
	private String mTreatment = "";
	

	@JSONDict(key = "prevention")
	private String mPreventation = "";
	
	@JSONDict(key = "department")
	private ArrayList<String> mDepartmentList;
	
	@JSONDict(key = "attention")
	private String mAttention = "";
	
	public void setDiseaseId(String diseaseId) {
		mDiseaseId = diseaseId;
	}
	
	public String getDiseaseId() {
		return mDiseaseId;
	}
	
	public String getName() {
		return mDiseaseName;
	}
	
	public String getAlias() {
		// Joins the aliases with a comma and a space, so ["A", "B"] gives "A, B", and a null list
		// gives an empty string.
		return mAlias == null ? "" : TextUtils.join(", ", mAlias.toArray(new String[mAlias.size()]));
	}
	
	public String getDescription() {
		return mDescription;
	}
	
	public void setDescription(String description) {
		 mDescription = description;
	}
	
	public String getSymptomDescription() {
		return mSymptomDescription;
	}
	
	public String getExamination() {
		return mExamination;
	}
	
	public String getTreatment() {
		return mTreatment;
	}
	
	public String getPreventation() {
		return mPreventation;
	}
	
	public String getAttention() {
		return mAttention;
	}
	
	/**
	 * Returns the stored list itself, which may be null.
	 */
	public ArrayList<String> getDepartmentsList() {
		return mDepartmentList;
	}
}
