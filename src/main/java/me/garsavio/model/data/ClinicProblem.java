/*
 * Holds one answered question with its doctor details, parsed from JSON and exposed through
 * getters only, with no setters.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * 咨询问题。
 * 
 */

public class ClinicProblem  extends JSONableObject{

	private static final long serialVersionUID = -6326208840286659465L;
	
	/**
	 * Sort order codes: 0 by favor count, 1 by time.
	 */
	public static final int SORT_TYPE_FAVOR = 0;
	public static final int SORT_TYPE_TIME = 1;
	
	/**
	 * The question text comes from the ask key and fills mProblem, which getProblem returns.
	 */
	@JSONDict(key = {"ask"})
	private String mProblem;

	@JSONDict(key = {"answer"})
	private String mAnswer;

	@JSONDict(key = {"problem_id"})
	private String mProblemId;

	/**
	 * is_favor and is_answer_audio declare false as their default; isFavor and isAudio return
	 * them.
	 */
	@JSONDict(key = {"is_favor"}, defValue ="false")
	private boolean mIsFavor;
	
    @JSONDict(key = {"is_answer_audio"}, defValue = "false")
    private boolean mIsAudio;
	
	@JSONDict(key = {"doc_name"})
    private String mDoctorName;
	
	@JSONDict(key = {"image"})
    private String mDoctorImage;
	
	/**
	 * doc_id is kept as a string, matching the doctor id type in ClinicDoctor.
	 */
	@JSONDict(key = {"doc_id"})
    private String mDoctorId;

	/**
	 * The time is kept as the string the JSON gives, with no parsing.
	 */
	@JSONDict(key = {"time"})
    private String mTime;
    
    /**
     * mDoctorTitle comes from clinic_title, while level_title fills the separate mLevelTitle.
     */
    @JSONDict(key = {"clinic_title"})
    private String mDoctorTitle;
    
    @JSONDict(key = {"favor_num"})
    private int mFavorNum;
    
    @JSONDict(key = {"hospital"})
    private String mHospital;
    
    @JSONDict(key = {"level_title"})
    private String mLevelTitle;
    
    public ClinicProblem() {
	}

	public String getProblem() {
		return mProblem;
	}

	public String getAnswer() {
		return mAnswer;
	}

	public String getProblemId() {
		return mProblemId;
	}

	public boolean isFavor() {
		return mIsFavor;
	}
	
	public boolean isAudio() {
		return mIsAudio;
	}

	public String getDoctorName() {
		return mDoctorName;
	}

	public String getDoctorImage() {
		return mDoctorImage;
	}

	public String getDoctorId() {
		return mDoctorId;
	}

	public String getTime() {
		return mTime;
	}

	public String getDoctorTitle() {
		return mDoctorTitle;
	}

	public int getFavorNum() {
		return mFavorNum;
	}

	public String getHospital() {
		return mHospital;
	}

	public String getLevelTitle() {
		return mLevelTitle;
	}

}
