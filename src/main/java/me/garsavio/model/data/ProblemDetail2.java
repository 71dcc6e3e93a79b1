/*
 * Holds one user problem's detail and builds its post list from JSON. fromJSON reads the creation
 * time and fast-answer text. It then turns each entry of the content array into a ProblemPost,
 * tagged with a user type chosen from the problem type. The doctor detail and problem info must be
 * set before fromJSON, because each post copies those references as it is built.
 */
package me.garsavio.model.data;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.Date;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief 用户问题详情
 */
public final class ProblemDetail2 {

	private LinkedList<ProblemPost> postList;
	private DoctorDetail mDoctorDetail;
	private ProblemInfo mProblemInfo;
	private String fastAnswerInfo; //快速问答的状态文字
	private Date createdTime;

	public final DoctorDetail getDoctorDetail() {
		return mDoctorDetail;
	}

	public final void setDoctorDetail(final DoctorDetail doctorDetail) {
		mDoctorDetail = doctorDetail;
	}

	public final ProblemInfo getProblemInfo() {
		return mProblemInfo;
	}

	public final void setProblemInfo(final ProblemInfo problemInfo) {
		mProblemInfo = problemInfo;
	}

	public final String getFastAnswerInfo() {
		return fastAnswerInfo;
	}

	public final Date getCreatedTime() {
		return createdTime;
	}

	public final void setCreatedTime(final Date timestamp) {
		createdTime = timestamp;
	}

	public final void setPostList(final LinkedList<ProblemPost> lostAdd) {
		postList = lostAdd;
	}

	public final LinkedList<ProblemPost> getPostList() {
		return postList;
	}

	/**
	 * @brief JSON对象转换为本对象
	 *
	 * @param jsonHolder 待解析的JSON对象
	 *
	 * @return 本对象引用，解析出错时为null
	 */
	public final ProblemDetail2 fromJSON(final JSONObject jsonHolder) {
		try {

			// optLong gives 0 when the key is missing, which yields a date at the epoch.
			final long timestamp = jsonHolder.optLong("created_time_ms");
			setCreatedTime(new Date(timestamp));

			fastAnswerInfo = jsonHolder.optString("fast_answer_info");


			//
			//	解析病情帖子列表
			//
			postList = new LinkedList<ProblemPost>();
			boolean isImportantPost = false;	// 是否把帖子都标为系统帖子
			final String problemPostType = jsonHolder.optString("type");
			// Type codes: p gives 49; s gives 311 and marks every post as a system post; c gives
			// 310; d and any other type keep 67.
			int userType = 67;
			if ("p".equals(problemPostType)) { // 普通病情
				userType = 49;
			} else if ("d".equals(problemPostType)) {
				userType = 67;
			} else if ("s".equals(problemPostType)) { // 专属医生病情
				isImportantPost = true;
				userType = 311;
			} else if ("c".equals(problemPostType)) {
				userType = 310;
			}

			// content is read as a string holding a JSON array, then parsed.
			final JSONArray array = NBSJSONArrayInstrumentation.init(jsonHolder.optString("content"));
			for (int i = 0; i < array.length(); ++i) {
				JSONObject json1 = array.optJSONObject(i);
				ProblemPost post = new ProblemPost();
                post.mDoctorDetail = mDoctorDetail;
                post.mProblemInfo = mProblemInfo;
				post.fromJSONObject(json1);
				// mIsLeftMessage is true for every type except p; for p it is true only for posts
				// whose content type is ad.
				post.mIsLeftMessage = !"p".equals(problemPostType) || "ad".equals(post.getContentTypeText());
				// Posts with content type request_assess or patient_meta are left out of the list.
				if (!"request_assess".equals(post.getContentTypeText())
						&& !"patient_meta".equals(post.getContentTypeText())) {
					post.setUserType(userType);
					post.setIsSystemPost(isImportantPost || post.isSystemPost());
					postList.add(post);
				}
			}

			return this;
		} catch (JSONException e) {
			// On failure the method returns null, but createdTime, fastAnswerInfo and the partly
			// filled postList keep their new values.
			e.printStackTrace();
		}
		return null;
	}
}
