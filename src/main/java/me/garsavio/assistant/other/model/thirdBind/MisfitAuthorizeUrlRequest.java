/*
 * Requests /robot/get_misfit_authorize_url/ and maps the JSON reply onto a MisfitDetail. The
 * detail is wrapped in a WebOperation.RequestResult for MisfitAuthorizeCallback.
 */
package me.garsavio.assistant.other.model.thirdBind;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.WebOperation;
import me.garsavio.model.network.weboperations.SimpleWebOperation;

import org.json.JSONException;
import org.json.JSONObject;

public final class MisfitAuthorizeUrlRequest extends SimpleWebOperation {
	
	private Context mContext;

	public MisfitAuthorizeUrlRequest(Context context) {
		mContext = context;
	}

	@Override
	public String buildUrlQuery() {
		return "/robot/get_misfit_authorize_url/";
	}
	
	@Override
	protected WebOperation.RequestResult parseResponseString(Context context, String result) {
		WebOperation.RequestResult returnValue;
		try {
			JSONObject jObj = NBSJSONObjectInstrumentation.init(result);
			// JsonMapper.j2o fills the MisfitDetail fields from the JSON keys named in their
			// @JSONDict annotations.
			Object detail = JsonMapper.j2o(jObj, MisfitDetail.class);
			returnValue = new WebOperation.RequestResult<>(detail);
		} catch (JSONException e) {
			e.printStackTrace();
			returnValue = new WebOperation.RequestResult<>(null);
		}
		return returnValue;
	}
	
}
