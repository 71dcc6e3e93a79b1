/*
 * Builds the GET request for one checkup and turns its JSON response into a CheckupDetail wrapped
 * in an OperationResult.
 */
package me.garsavio.knowledge.checkup;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查项目数据请求
 */
final class CheckupRequest extends GetOperation {

	private String mCheckupId;
	
	public CheckupRequest(String checkupId) {
		mCheckupId = checkupId;
	}
	
	@Override
	public String buildUrlQuery() {
		// For id "42" the query is "/api/checkup/42/", and a null id formats as "null".
		return String.format("/api/checkup/%s/", mCheckupId);
	}
	
	@Override
	protected NetworkOperation.OperationResult parseResponseString(Context context, String responseString) {
        CheckupDetail checkup = null;
		// A JSONException is only printed, and the result still wraps a null CheckupDetail, which
		// CheckupLoadCallback then stores with status 3.
		try {
			JSONObject jsonObj = NBSJSONObjectInstrumentation.init(responseString);
            checkup = (CheckupDetail) JsonMapper.j2o(jsonObj, CheckupDetail.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new NetworkOperation.OperationResult<CheckupDetail>(checkup);
	}

}
