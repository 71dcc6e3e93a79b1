/*
 * Carries one candidate disease from a symptom check: a confidence value, a description, an id and
 * a name, each tagged with a JSON key and exposed through plain getter and setter pairs.
 * SymptomCheckResult creates one per entry of its possible_diseases array through the inherited
 * fromJSONObject.
 */
package me.garsavio.knowledge.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class PossibleDisease extends JSONableObject {
    private static final long serialVersionUID = -9080572006991579766L;

   

	@JSONDict(key = { "confidence" })
	private double mPossibility;

	@JSONDict(key ={"desc"})
	private String mDescription;

	@JSONDict(key = { "id" })
	private String mDiseaseId;

	@JSONDict(key = { "name" })
	private String mDiseaseName;

	public double getPossibility() {
		return mPossibility;
	}

	public void setPossibility(double mPossibility) {
		this.mPossibility = mPossibility;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String mDescription) {
		this.mDescription = mDescription;
	}

	public String getDiseaseId() {
		return mDiseaseId;
	}

	public void setDiseaseId(String mDiseaseId) {
		this.mDiseaseId = mDiseaseId;
	}

	public String getDiseaseName() {
		return mDiseaseName;
	}

	public void setDiseaseName(String mDiseaseName) {
		this.mDiseaseName = mDiseaseName;
	}
}
