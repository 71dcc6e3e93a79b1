/*
 * Doctor entry in a search result, mapped from JSON; SearchResultList parses both DOCTOR_LIST and
 * DOCTOR_RELATED blocks into it. Identity and display fields are private with getters and setters,
 * while counts, clinic number, price, hospital and specialty are public strings read directly.
 */
package me.garsavio.search.model.data;

import me.garsavio.g7json.annotation.JSONDict;

public class SearchResultDoctor extends SearchResultItem{

    @JSONDict(key = "id")
    private String mDoctorId;
    
    @JSONDict(key = "name")
    private String mDoctorName;
    
    @JSONDict(key = "title")
    private String mDoctorTitle;
    
    @JSONDict(key = "image")
    private String mImageUrl;
    
    /**
     * The clinic key holds the clinic name; clinic_no below is a separate key.
     */
    @JSONDict(key = "clinic")
    private String mClinicName;

    /**
     * Counts and price are typed as String, so comparing or summing them needs parsing first.
     */
    @JSONDict(key = "thank_num")
    public String thankNum;

    @JSONDict(key = "reply_num")
    public String replyNum;

    @JSONDict(key = "clinic_no")
    public String clinicNo;

    @JSONDict(key = "price")
    public String price;

    @JSONDict(key = "hospital")
    public String hospital;

    @JSONDict(key = "good_at")
    public String goodAt;
    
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
    
    public String getImageUrl() {
        return mImageUrl;
    }
    
    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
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

    public void setDoctorId(String mDoctorId) {
        this.mDoctorId = mDoctorId;
    }

}
