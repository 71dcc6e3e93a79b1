/*
 * Describes the POST to /robot/update_ehr/ that overwrites the user's record fields. The
 * constructor captures six values, and getPostData flattens them into alternating key/value
 * strings. parseResponseString maps the JSON reply into an ArchivesDetail for UpdateEhrListener.
 */
package me.garsavio.assistant.archives.model;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.NetworkOperation;

import org.json.JSONException;

/**
 * 更新档案请求
 */

public final class UpdateEhrRequest extends NetworkOperation {

	/**
	 * 更新档案请求的构造方法
	 *
	 * @param mSex        用户性别
	 * @param mAge        年龄
	 * @param mHeight     身高
	 * @param mWeight     体重
	 * @param mJob        工作状态
	 * @param mStepTarget 计步器目标
	 */
	public UpdateEhrRequest(String mSex, int mAge, float mHeight,
							float mWeight, int mJob, int mStepTarget) {
		this.mSex = mSex;
		this.mAge = mAge;
		this.mHeight = mHeight;
		this.mWeight = mWeight;
		this.mJob = mJob;
		this.mStepTarget = mStepTarget;
	}

	private String mSex;
	private int mAge;
	private float mHeight;
	private float mWeight;
	private int mJob;
	private int mStepTarget;

	@Override
	public String buildUrlQuery() {
		return "/robot/update_ehr/";
	}

	@Override
	protected String[] getPostData() {
		// Same layout as the create request, plus "job". For example, job 2 and target 8000 add
		// "job","2","steps_target","8000" after the weight pair. Height and weight are floats, so
		// 165f is sent as "165.0".
		return new String[]{"sex", mSex, "age", String.valueOf(mAge),
				"height", String.valueOf(mHeight), "weight",
				String.valueOf(mWeight), "job", String.valueOf(mJob),
				"steps_target", String.valueOf(mStepTarget)};
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected OperationResult parseResponseString(Context context,
												  String responseString) {
		Object result;
		OperationResult operationResult;
		try {
			// The reply uses the same ArchivesDetail shape as the other record requests.
			result = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(responseString), ArchivesDetail.class);
			operationResult = new OperationResult(result);
		} catch (JSONException e) {
			e.printStackTrace();
			// On malformed JSON the exception is printed and a null payload is returned, rather
			// than an error status.
			operationResult = new OperationResult(null);
		}
		return operationResult;
	}
}
