/*
 * Holds the parsed reply of a problem detail request. fromJSONObject first lets the base class
 * fill the annotated fields, then builds the post list, doctor, problem info and the nav menu,
 * header, footer, bottom, float and alert lists from named keys. Nested static types model each
 * section. The header, footer, float, bottom and alert types each have a getDetail helper that
 * finds the first entry of a given type in the matching list of a ProblemDetail. ProblemInfo turns
 * the server's one-letter status and creation time into local values while it parses, and the
 * getters only return filled values after fromJSONObject has run.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.model;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.ProblemDetail2;
import me.garsavio.model.data.protocol.JumpInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProblemDetail extends JSONableObject {

	/**
	 * Starts at -1, and isNoneProblemDetail compares it against that starting value.
	 */
	protected int mProblemStatus = -1;

	public ProblemDetail() {

	}

	@JSONDict(key = "close_info")
	public CloseInfo mCloseInfo;

	public static class CloseInfo extends JSONableObject {

		@JSONDict(key = "close_text")
		public String mText;

		@JSONDict(key = "urgent_interactions")
		public int mUrgentInteractions;

		@JSONDict(key = "total_interactions")
		public int mTotalInteractions;

		@JSONDict(key = "left_interactions")
		public int mLeftInteractions;

		@JSONDict(key = "urgent_seconds")
		public int mUrgentSeconds;

		@JSONDict(key = "total_seconds")
		public int mTotalSeconds;

		@JSONDict(key = "left_seconds")
		public int mLeftSeconds;

		@JSONDict(key = "hide")
		public boolean hide;

	}

	@JSONDict(key = "timestamp")
	public long mServerTimestamp;


	@JSONDict(key = "trigger_recommend")
	private boolean mTriggerAskMore = false;

	public boolean isTriggerAskMore() {
		return mTriggerAskMore;
	}

	@JSONDict(key = "alert_refund")
	private boolean mAlertRefund = false;

	public boolean isAlertRefund() {
		return mAlertRefund;
	}

	public static class DoctorDetail extends JSONableObject {

		@JSONDict(key = "id")
		public String mDoctorId;

		@JSONDict(key = "title")
		public String mTitle;

		@JSONDict(key = "name")
		public String mName;

		@JSONDict(key = "image")
		public String mImage;

		@JSONDict(key = "hospital_name")
		public String mHospitalName;

		@JSONDict(key = "clinic_name")
		public String mClinicName;

		@JSONDict(key = "good_at")
		public String mGoodAt;

		@JSONDict(key = "tags")
		public ArrayList<String> mTags;

		@JSONDict(key = "promotion")
		public String mPromotion;

		@JSONDict(key = "is_doctor_assistant")
		public boolean mIsDoctorAssistant;
		
		public String getDoctorName() {
			return mName;
		}

		public String getDoctorId() {
			return mDoctorId;
		}
	}

	public static class ProblemInfo extends JSONableObject {

		@JSONDict(key = "id")
		public String mId;

		@JSONDict(key = "qa_type")
		public String mQaType;

		@JSONDict(key = "created_time")
		public String mCreateTime;

		@JSONDict(key = "related_service")
		public String mServiceType;

		/**
		 * This field has no annotation, so the base parser does not touch it. Only the status
		 * mapping in fromJSONObject below sets it, and it stays -1 when "status" is missing or not
		 * recognised.
		 */
		public int mStatus = -1;

		@JSONDict(key = "clinic_name")
		public String mClinicName;

		@JSONDict(key = "share_info")
		public ShareInfo mShareInfo;

		@JSONDict(key = "target_problem_id")
		public String mAssistantProblemId;

		@JSONDict(key = "recommend_problem")
		public boolean mIsRecommendProblem = false;

		/**
		 * Epoch milliseconds parsed from mCreateTime in the device's default time zone. It is 0
		 * when the time is absent or cannot be parsed.
		 */
		private long mCreateTimeStamp = 0;
		public long getCreatTimeStamp() {
			return mCreateTimeStamp;
		}

		/**
		 * super.fromJSONObject runs only for non-null input, but the date, status and service-type
		 * steps run either way, so a null object still yields status -1 and service type "graph".
		 */
		@Override
		public Object fromJSONObject(JSONObject object) {
			if (object != null) {
				super.fromJSONObject(object);
			}
			// A malformed "created_time" is reported and the timestamp is reset to 0, and a null one
			// leaves it at 0, so callers must treat 0 as unknown; a date parse itself only fails
			// here with ParseException.
			try {
				if (mCreateTime != null) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date date = sdf.parse(mCreateTime);
					mCreateTimeStamp = date.getTime();
				}
			} catch (ParseException e) {
				e.printStackTrace();
				mCreateTimeStamp = 0;
			}

			// Map the server status code to the local status value
			String status = object != null ? object.optString("status") : "";
			// For "c", a user refund takes precedence over pend_close. So
			// {"status":"c","refund":"user","pend_close":true} gives 12,
			// {"status":"c","pend_close":true} gives 13, and a plain "c" gives 5. Reaching
			// object.optString is only possible with a non-null object, because a null one makes
			// status "".
			if (status.equals("a")) {
				mStatus = 2;
			} else if (status.equals("c")) {
				if (object.optString("refund").equals("user")) {
					mStatus = 12;
				} else if (object.optBoolean("pend_close", false)) {
					mStatus = 13; // 即将关闭
				} else {
					mStatus = 5;
				}
			} else if (status.equals("s")) {
				mStatus = 4;
			} else if (status.equals("n") || status.equals("z")) {
				mStatus = 1;
			} else if (status.equals("v")) {
				mStatus = 6;
			} else if (status.equals("e")) {
				mStatus = 3;
			} else if (status.equals("d")) {
				mStatus = 7;
			} else if (status.equals("m")) {
				mStatus = 11;
			} else if (status.equals("p")) {
				mStatus = 13; // 问题即将关闭
			}

			// An empty or missing "related_service" falls back to "graph", so mServiceType is
			// never empty after parsing.
			if (TextUtils.isEmpty(mServiceType)) {
				mServiceType = "graph";
			}

			return this;
		}

	}

	public static class ShareInfo extends JSONableObject {

		@JSONDict(key = "title")
		public String mTitle;

		@JSONDict(key = "desc")
		public String mDesc;

		@JSONDict(key = "link")
		public String mLink;
	}

	public static class AlertDetail extends JSONableObject {

		@JSONDict(key = "type")
		public String mType;

		@JSONDict(key = "title")
		public String mTitle;

		@JSONDict(key = "content")
		public String mDesc;

		/**
		 * Returns the first alert whose type equals mType and skips null entries. TextUtils.equals
		 * treats two nulls as equal, so a null mType matches an alert with no type. Returns null
		 * when problemDetail or its alert list is null, or when nothing matches.
		 */
		public static AlertDetail getDetail(ProblemDetail problemDetail, String mType) {
			if (problemDetail == null || problemDetail.getAlertInfo() == null) {
				return null;
			}
			for (AlertDetail alertDetail : problemDetail.getAlertInfo()) {
				if (alertDetail == null) {
					continue;
				}
				if (TextUtils.equals(alertDetail.mType, mType)) {
					return alertDetail;
				}
			}
			return null;
		}
	}

	public static class HeaderDetail extends JSONableObject {

		@JSONDict(key = "type")
		public String mType;

		@JSONDict(key = "text")
		public String mText;

		@JSONDict(key = "origin")
		public String mOrigin;

		/**
		 * Does the same first-match lookup over the header list. Entries keep the server's order,
		 * so when types repeat the earliest one wins.
		 */
		public static HeaderDetail getDetail(ProblemDetail problemDetail, String mType) {
			if (problemDetail == null || problemDetail.getHeaderInfo() == null) {
				return null;
			}
			List<HeaderDetail> list = problemDetail.getHeaderInfo();
			for (int i = 0, size = list.size(); i < size; ++i) {
				HeaderDetail detail = list.get(i);
				if (detail != null && TextUtils.equals(detail.mType, mType)) {
					return detail;
				}
			}
			return null;
		}
	}

	public static class FooterDetail extends JSONableObject {

		@JSONDict(key = "type")
		public String mType;

		@JSONDict(key = "text")
		public String mText;

		@JSONDict(key = "show_after")
		public long mTime;

		@JSONDict(key = "status")
		public String status;

		@JSONDict(key = "clinic_no")
		public String clinic_no;

		@JSONDict(key = "content")
		public String mContent;

		@JSONDict(key = "data")
		public AdData mAdData;

		public static class AdData extends JSONableObject {
			@JSONDict(key = "ad_id")
			public int mAdId;

			@JSONDict(key = "ad_type")
			public String mAdType;

			@JSONDict(key = "image")
			public String mImage;

			@JSONDict(key = "text")
			public String mText;

			@JSONDict(key = "redirect")
			public JumpInfo mRedirect;

			@JSONDict(key = "close_duration")
			public long mCloseDuration;
		}

		/**
		 * Does the first-match lookup over the footer list and returns null when no entry has the
		 * requested type.
		 */
		public static FooterDetail getDetail(ProblemDetail problemDetail, String mType) {
			if (problemDetail == null || problemDetail.getFooterInfo() == null) {
				return null;
			}
			List<FooterDetail> list = problemDetail.getFooterInfo();
			for (int i = 0, size = list.size(); i < size; ++i) {
				FooterDetail detail = list.get(i);
				if (detail != null && TextUtils.equals(detail.mType, mType)) {
					return detail;
				}
			}
			return null;
		}
	}

	public static class FloatDetail extends JSONableObject {

		@JSONDict(key = "type")
		public String mType;

		@JSONDict(key = "text")
		public String mText;

		@JSONDict(key = "reviewed_num")
		public int mDoctorReviewedNum;

		/**
		 * Does the first-match lookup over the float list, skipping null entries.
		 */
		public static FloatDetail getDetail(ProblemDetail problemDetail, String mType) {
			if (problemDetail == null || problemDetail.getFloatInfo() == null) {
				return null;
			}
			List<FloatDetail> list = problemDetail.getFloatInfo();
			for (int i = 0, size = list.size(); i < size; ++i) {
				FloatDetail detail = list.get(i);
				if (detail != null && TextUtils.equals(detail.mType, mType)) {
					return detail;
				}
			}
			return null;
		}
	}

	public static class NavMenuDetail extends JSONableObject {

		@JSONDict(key = "type")
		public String mType;

	}

	public static class BottomDetail extends JSONableObject {

		@JSONDict(key = "type")
		public String mType;

		/**
		 * -1 is the value before parsing, which keeps it apart from a real price of 0.
		 */
		@JSONDict(key = "price")
		public int mPrice = -1;

		@JSONDict(key = "pay_coin")
		public String mPayCoin;

		@JSONDict(key = "more")
		public ArrayList<MoreItem> mMoreList;

		/**
		 * Does the first-match lookup over the bottom list. The list is null unless the reply held
		 * a "bottom" array.
		 */
		public static BottomDetail getDetail(ProblemDetail problemDetail, String mType) {
			if (problemDetail == null || problemDetail.getBottomInfo() == null) {
				return null;
			}
			List<BottomDetail> list = problemDetail.getBottomInfo();
			for (int i = 0, size = list.size(); i < size; ++i) {
				BottomDetail detail = list.get(i);
				if (detail != null && TextUtils.equals(detail.mType, mType)) {
					return detail;
				}
			}
			return null;
		}

		/**
		 * Returns true when any non-null item in the "more" list has a type equal to more, and
		 * false when the list is null.
		 */
		public boolean existMoreItem(String more) {
			if (mMoreList != null) {
				for (int i = 0, n = mMoreList.size(); i < n; i++) {
					MoreItem item = mMoreList.get(i);
					if (item == null) {
						continue;
					}
					if (TextUtils.equals(item.mType, more)) {
						return true;
					}
				}
			}
			return false;
		}

	}

	public static class MoreItem extends JSONableObject {
		@JSONDict(key = "type")
		public String mType;
	}

	/**
	 * A new LinkedList is built on each fromJSONObject call, so after parsing it is empty rather
	 * than null when "contents" is missing.
	 */
	private LinkedList<ProblemDetail2> mPostList;

	private List<NavMenuDetail> mNavMenu;

	private List<HeaderDetail> mHeader;

	private List<FooterDetail> mFooter;

	private List<BottomDetail> mBottom;

	private List<AlertDetail> mAlerts;

	private List<FloatDetail> mFloat;

	private DoctorDetail mDoctor;

	private ProblemInfo mProblemInfo;
	
	private String mPhoneId;

	public DoctorDetail getDoctor() {
		return mDoctor;
	}
	
	public List<ProblemDetail2> getPostList() {
		return mPostList;
	}

	
	public List<NavMenuDetail> getNavMenuInfo() {
		return mNavMenu;
	}

	public List<HeaderDetail> getHeaderInfo() {
		return mHeader;
	}

	public List<FooterDetail> getFooterInfo() {
		return mFooter;
	}

	public List<BottomDetail> getBottomInfo() {
		return mBottom;
	}
	
	public List<FloatDetail> getFloatInfo() {
		return mFloat;
	}

	public List<AlertDetail> getAlertInfo() {
		return mAlerts;
	}

	public DoctorDetail getDoctorInfo() {
		return mDoctor;
	}

	public ProblemInfo getProblemInfo() {
		return mProblemInfo;
	}

	// 问题详情接口其他标记位
	public boolean isHospGuideDetail() {
		return false;
	}

	public boolean isOnlineReferral() {
		return true;
	}

	public String getPhoneId() {
		return mPhoneId;
	}
	
	public void setPhoneId(String phoneId) {
		this.mPhoneId =phoneId;
	}

	/**
	 * Parses strTime with the same pattern ProblemInfo uses and returns epoch milliseconds. On a
	 * parse failure it prints the stack trace and returns -1, whereas ProblemInfo stores 0 for the
	 * same failure.
	 */
	public long stringToLong(String strTime) {
		long _time = -1;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = format.parse(strTime);
			_time = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return _time;
	}

	/**
	 * These accessors return "" instead of null when the doctor or problem section is absent,
	 * though a present section can still hold null fields.
	 */
	public String getDoctorId() {
		return mDoctor != null ? mDoctor.getDoctorId() : "";
	}

	public String getDoctorName() {
		return mDoctor != null ? mDoctor.getDoctorName() : "";
	}

	public String getProblemId() {
		return mProblemInfo != null ? mProblemInfo.mId : "";
	}

	public String getDoctorTitle() {
		return mDoctor != null ? mDoctor.mTitle : "";
	}

	public String getDoctorImageUrl() {
		return mDoctor != null ? mDoctor.mImage : "";
	}

	public String getClinicName() {
		return mProblemInfo != null ? mProblemInfo.mClinicName : "";
	}

	/**
	 * Scans the nav menu in order for an entry whose type equals mType. Returns false when the
	 * menu was never set.
	 */
	public boolean existNavMenuType(String mType) {
		if (mNavMenu != null) {
			for (int i = 0, n = mNavMenu.size(); i < n; i++) {
				NavMenuDetail item = mNavMenu.get(i);
				if (TextUtils.equals(item.mType, mType)) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean needModifyClinic() {
		// Status 11 is the value ProblemInfo assigns for server status "m".
		return mProblemInfo != null && mProblemInfo.mStatus == 11;
	}

	public boolean isNoneProblemDetail() {
		return mProblemStatus == -1;
	}

	/**
	 * Returns true for a null list and for an empty one, for example when "contents" is missing or
	 * all of its entries parsed to null.
	 */
	public boolean isEmptyProblem() {
		if (mPostList == null || mPostList.isEmpty()) {
			return true;
		}
		return false;
	}

	@Override
	public ProblemDetail fromJSONObject(final JSONObject json) {
		// The base call fills annotated fields such as close_info, timestamp, trigger_recommend
		// and alert_refund first. json is then used with optJSONArray without a null check, so
		// this method needs a non-null object.
		super.fromJSONObject(json);
		
		{
			mPostList = new LinkedList<ProblemDetail2>();

			JSONArray content = json.optJSONArray("contents");
			if (content != null) {
				for (int i = 0; i < content.length(); i++) {
					JSONObject jsonPost = content.optJSONObject(i);
					// optJSONObject gives null for array items that are not objects. Any post that
					// fromJSON returns as null is dropped, so list positions need not match array
					// positions.
					ProblemDetail2 post = new ProblemDetail2().fromJSON(jsonPost);
					if (post != null) {
						mPostList.add(post);
					}
				}
			}
		}

		mDoctor = (DoctorDetail) new DoctorDetail().fromJSONObject(json.optJSONObject("doctor"));

		// ProblemInfo's own fromJSONObject runs here and does the status, date and service-type
		// mapping.
		mProblemInfo = (ProblemInfo) new ProblemInfo().fromJSONObject(json.optJSONObject("problem"));

		// Nav Menu info
		mNavMenu = NavMenuDetail.fromJSONArray(json.optJSONArray("nav_menu"), NavMenuDetail.class);

		// Header info
		mHeader = HeaderDetail.fromJSONArray(json.optJSONArray("header"), HeaderDetail.class);

		// Footer info
		mFooter = FooterDetail.fromJSONArray(json.optJSONArray("footer"), FooterDetail.class);

		// Bottom info
		JSONArray jsonArray = json.optJSONArray("bottom");
		// Bottom, float and alert_info are assigned only when their arrays are present, unlike nav
		// menu, header and footer, which are reassigned on every call. So these lists stay null on
		// a new object, and if the same instance is parsed again, a missing array leaves the
		// earlier list in place.
		if (jsonArray != null) {
			mBottom = BottomDetail.fromJSONArray(jsonArray, BottomDetail.class);
		}

		jsonArray = json.optJSONArray("float");
		if (jsonArray != null) {
			mFloat = FloatDetail.fromJSONArray(jsonArray, FloatDetail.class);
		}

		// Alert info
		jsonArray = json.optJSONArray("alert_info");
		if (jsonArray != null) {
			mAlerts = AlertDetail.fromJSONArray(jsonArray, AlertDetail.class);
		}
		return this;
	}


}
