/*
 * Holds one doctor's profile as parsed from JSON, with a getter and setter for each field and no
 * other logic. The flags declare false as their default and the star rating declares 4.5.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * 咨询医生。
 * 
 */

public class ClinicDoctor extends JSONableObject {
	/**
	 * One-letter codes for the doctor types, named good, quick and all.
	 */
	public static final String DOC_TYPE_GOOD = "g";
	public static final String DOC_TYPE_QUICK = "q";
	public static final String DOC_TYPE_ALL = "n";
	
	@JSONDict(key = {"name"})
    private String mDoctorName;

	/**
	 * The id is kept as a string, not a number.
	 */
	@JSONDict(key = {"id"})
    private String mDoctorId;
	
    @JSONDict(key = {"reply_num"})
    private int mReplyNum;
    
    @JSONDict(key = {"favor_num"})
    private int mFavorNum;
	
	@JSONDict(key = {"title"})
    private String mDoctorTitle;
	
    @JSONDict(key = {"department"})
    private String mDepartment;
    
    /**
     * is_good and is_quick both declare false as their default, matching the field initializers,
     * so a doctor is neither unless the JSON says so.
     */
    @JSONDict(key = {"is_good"}, defValue = "false")
    private boolean mIsGood = false;
    
    @JSONDict(key = {"is_quick"}, defValue = "false")
    private boolean mIsQuick = false;
	
	@JSONDict(key = {"hospital"})
    private String mHospital;
	
    @JSONDict(key = {"image"})
    private String mImageUrl;
	
	@JSONDict(key = {"good_at"})
    private String mGoodAt;
    
    /**
     * The rating is a double with a declared default of 4.5, unlike the count fields around it,
     * which are plain ints with no default.
     */
    @JSONDict(key = {"star"}, defValue = "4.5")
    private double mStar;
    
    @JSONDict(key = {"assess_num"})
    private int mAssessNum;
    
    /**
     * clinic_title is a separate key from title, which fills mDoctorTitle.
     */
    @JSONDict(key = {"clinic_title"})
    private String mClinicTitle;
    
    /**
     * Read from is_registerable, and exposed through canGuahao and setCanGuahao.
     */
    @JSONDict(key = {"is_registerable"}, defValue = "false")
    private boolean mCanGuahao;
    
    public ClinicDoctor() {
	}

	public String getDoctorName() {
		return mDoctorName;
	}

	public void setDoctorName(String mDoctorName) {
		this.mDoctorName = mDoctorName;
	}

	public String getDoctorId() {
		return mDoctorId;
	}

	public void setDoctorId(String mDoctorId) {
		this.mDoctorId = mDoctorId;
	}

	public int getReplyNum() {
		return mReplyNum;
	}

	public void setReplyNum(int mReplyNum) {
		this.mReplyNum = mReplyNum;
	}

	public int getFavorNum() {
		return mFavorNum;
	}

	public void setFavorNum(int mFavorNum) {
		this.mFavorNum = mFavorNum;
	}

	public String getDoctorTitle() {
		return mDoctorTitle;
	}

	public void setDoctorTitle(String mDoctorTitle) {
		this.mDoctorTitle = mDoctorTitle;
	}

	public String getDepartment() {
		return mDepartment;
	}

	public void setDepartment(String mDepartment) {
		this.mDepartment = mDepartment;
	}

	public String getHospital() {
		return mHospital;
	}

	public void setHospital(String mHospital) {
		this.mHospital = mHospital;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public void setImageUrl(String mImageUrl) {
		this.mImageUrl = mImageUrl;
	}

	public String getGoodAt() {
		return mGoodAt;
	}

	public void setGoodAt(String mGoodAt) {
		this.mGoodAt = mGoodAt;
	}

	public String getClinicTitle() {
		return mClinicTitle;
	}

	public void setClinicTitle(String mClinicTitle) {
		this.mClinicTitle = mClinicTitle;
	}

	/**
	 * Returns the raw rating as parsed or set, with no rounding or range check.
	 */
	public double getStar() {
		return mStar;
	}

	public void setStar(double mStar) {
		this.mStar = mStar;
	}

	public int getAssessNum() {
		return mAssessNum;
	}

	public void setAssessNum(int mAssessNum) {
		this.mAssessNum = mAssessNum;
	}

	public boolean isGood() {
		return mIsGood;
	}

	/**
	 * Setter names drop the m prefix but keep the is prefix, so callers use setIsGood and
	 * setIsQuick.
	 */
	public void setIsGood(boolean mIsGood) {
		this.mIsGood = mIsGood;
	}
	
	public boolean isQuick() {
		return mIsQuick;
	}
	
	public void setIsQuick(boolean mIsQuick) {
		this.mIsQuick = mIsQuick;
	}

	public boolean canGuahao() {
		return mCanGuahao;
	}

	public void setCanGuahao(boolean mCanGuahao) {
		this.mCanGuahao = mCanGuahao;
	}

}
