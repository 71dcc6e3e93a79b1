/*
 * Holds one doctor's display data read from JSON, with a getter and a setter for each of seven
 * string fields, so code can change values after they are bound.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class Doctor40 extends JSONableObject {
	private static final long serialVersionUID = 2853135830276445373L;

	/**
	 * The first four fields declare an empty-string default in the annotation; clinic, level_title
	 * and id declare none. None of the seven has a Java initializer, so an instance made with new
	 * starts with all of them null.
	 */
	@JSONDict(defValue = "", key = "name")
    private String mDoctorName;
    @JSONDict(defValue = "", key = "title")
    private String mDoctorTitle;
    @JSONDict(defValue = "", key = "image")
    private String mDoctorImage;
    @JSONDict(defValue = "", key = "hospital")
    private String mHospitalName;
    @JSONDict(key = "clinic")
    private String mClinicName;
    @JSONDict(key = "level_title")
    private String mLevelTitle;
    @JSONDict(key = "id")
    private String mDoctorId;
    
    public String getDoctorName() {
        return mDoctorName;
    }

    public void setDoctorName(String mDoctorName) {
        this.mDoctorName = mDoctorName;
    }

    public String getDoctorTitle() {
        return mDoctorTitle;
    }

    public void setDoctorTitle(String mDoctorTitle) {
        this.mDoctorTitle = mDoctorTitle;
    }

    public String getDoctorImage() {
        return mDoctorImage;
    }

    public void setDoctorImage(String mDoctorImage) {
        this.mDoctorImage = mDoctorImage;
    }

    public String getHospitalName() {
        return mHospitalName;
    }

    public void setHospitalName(String mHospitalName) {
        this.mHospitalName = mHospitalName;
    }

    public String getClinicName() {
        return mClinicName;
    }

    public void setClinicName(String mClinicName) {
        this.mClinicName = mClinicName;
    }

    public String getDoctorId() {
        return mDoctorId;
    }

    public void setDoctorId(String doctorId) {
        this.mDoctorId = doctorId;
    }

    public String getLevelTitle() {
        return mLevelTitle;
    }

    public void setLevelTitle(String mLevelTitle) {
        this.mLevelTitle = mLevelTitle;
    }
}
