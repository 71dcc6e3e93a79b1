/*
 * Describes one clinic (id, name, texts shown when asking, icon and tag keywords), filled from
 * JSON keys or by constructors. Ids from 1 to the icon table length pick a bundled icon, while the
 * general clinic id 111 and the all-clinics id -1 share a fallback icon.
 */
package me.garsavio.model.data;

import android.content.Context;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.AppResources;

public class ClinicInfo extends JSONableObject {
	private static final long serialVersionUID = 1L;

	private static final String CLINIC_NO = "clinic_no";
	private static final String CLINIC_NAME = "clinic_name";
	private static final String CLINIC_FREE_QUOTA_INFO = "clinic_free_quota_info";
	private static final String ASK_WELCOME_INFO = "ask_welcome_info";
	private static final String SYMPTOM_DESC_INFO = "symptom_desc_info";
	private static final String CLINIC_ICON = "clinic_icon";
	private static final String TAG_KEYWORDS = "tag_keywords";
	private static final String DOCTOR_RECOMMENDS = "doctor_recommends";

	/**
	 * Id of the general clinic; getSpecialClinicName and both icon lookups treat it specially.
	 */
	public static final int GENERAL_CLINIC_ID = 111;
	/**
	 * Starts at -1, the same id getAllClinicInfo uses for the all-clinics entry, so an unparsed
	 * object gets the fallback icon.
	 */
	@JSONDict(key = {CLINIC_NO})
	private int mClinicId = -1;

	@JSONDict(key = {CLINIC_NAME})
	private String mClinicName = "";

	@JSONDict(key = {CLINIC_FREE_QUOTA_INFO})
	private String mClinicFreeQuotaInfo = "";

	@JSONDict(key = {ASK_WELCOME_INFO})
	private String mAskWelcomeInfo = "";

	@JSONDict(key = {SYMPTOM_DESC_INFO})
	private String mSymptonDescInfo = "";

	@JSONDict(key = {CLINIC_ICON})
	private String mClinicIcon = "";

	@JSONDict(key = {TAG_KEYWORDS})
	private ArrayList<TagKeywords> mTagKeywordsList = new ArrayList<TagKeywords>();

	@JSONDict(key = {DOCTOR_RECOMMENDS})
	private ArrayList<String> mDocRecommendsList = new ArrayList<String>(); 
	
	@JSONDict(key = {"second_clinic"})
	public ArrayList<SecondClassClinicItem> secondClassClinicItems;
	
	@JSONDict(key = {"rank"})
	public int rank;
	
	public ClinicInfo() {
	}

	public ClinicInfo(int clinicId, String clinicName) {
		mClinicId = clinicId;
		mClinicName = clinicName;
	}

	/**
	 * 构造函数。初始化服务显示所需的所有字段。
	 */
	public ClinicInfo(int clinicId, String clinicName, String freeQuotaInfo,
			String welcomeInfo, String descInfo, String clinicIcon,
			ArrayList<TagKeywords> keywordsList) {
		mClinicId = clinicId;
		mClinicName = clinicName;
		mClinicFreeQuotaInfo = freeQuotaInfo;
		mAskWelcomeInfo = welcomeInfo;
		mSymptonDescInfo = descInfo;
		// A null keyword list keeps the empty default list, so getTagKeywordsList does not return
		// null right after this constructor. The string arguments are stored as given, nulls
		// included, as getAllClinicInfo does.
		if (keywordsList != null) {
			mTagKeywordsList = keywordsList;
		}
		mClinicIcon = clinicIcon;
	}

	public ClinicInfo(int clinicId, String clinicName, String freeQuotaInfo,
			String welcomeInfo, String descInfo, String clinicIcon,
			ArrayList<TagKeywords> keywordsList, int rank) {
		// Delegates all shared fields, then sets rank, which the shorter constructors leave at 0.
		this(clinicId, clinicName, freeQuotaInfo, welcomeInfo, descInfo,
				clinicIcon, keywordsList);
		this.rank = rank;
	}

	public int getClinicId() {
		return mClinicId;
	}

	public String getClinicName() {
		return mClinicName;
	}

	public String getClinicFreeQuotaInfo() {
		return mClinicFreeQuotaInfo;
	}

	public String getAskWelcomeInfo() {
		return mAskWelcomeInfo;
	}

	public String getSymptonDescInfo() {
		return mSymptonDescInfo;
	}

	public String getClinicIcon() {
		return mClinicIcon;
	}

	public int getClinicIconRes(){
		// Ids are 1-based against the table: id 3 returns clinicIcons[2], while id 0 or one past
		// the table length falls through to the else branch.
		if (mClinicId > 0 && mClinicId <= ClinicManager.clinicIcons.length) {
			return ClinicManager.clinicIcons[mClinicId - 1];
		} else {
			// Outside the table only 111 and -1 get the generic icon; any other id returns 0.
			return  (mClinicId == GENERAL_CLINIC_ID || mClinicId == -1) ? AppResources.ClinicIconIds.clinic_00_icon : 0;
		}

	}

	/**
	 * Same lookup as getClinicIconRes, but against the true-color table, with the same fallback
	 * icon.
	 */
	public int getClinicIconResTrueColor(){
		if (mClinicId > 0 && mClinicId <= ClinicManager.clinicIconsTrueColor.length) {
			return ClinicManager.clinicIconsTrueColor[mClinicId - 1];
		} else {
			return  (mClinicId == GENERAL_CLINIC_ID || mClinicId == -1) ? AppResources.ClinicIconIds.clinic_00_icon : 0;
		}
	}

	public ArrayList<TagKeywords> getTagKeywordsList() {
		return mTagKeywordsList;
	}

	public boolean hasDocRecommends() {
		return (mDocRecommendsList != null) && (mDocRecommendsList.size() > 0);
	}

	public ArrayList<String> getDocRecommendsList() {
		return mDocRecommendsList;
	}

    /**
     * 获取科室名称。
     *
     * @param id    科室ID
     * @return  若科室ID不是特殊科室的ID时，返回空字符串。否则返回相应的科室名称。
     */
    public static String getSpecialClinicName(int id) {
        if (id == GENERAL_CLINIC_ID) {
            return "全科";
        }
        return "";
    }

	/**
	 * Builds the all-clinics entry with id -1 and a localized name. Every other text field and the
	 * keyword list are null, so the keyword list falls back to empty.
	 */
	public static ClinicInfo getAllClinicInfo(Context context) {
		String strAllClinics = context.getString(AppResources.StringIds.consultation_all_clinics);
		return new ClinicInfo(-1, strAllClinics, null, null, null, null, null);
	}
}
