/*
 * Builds the GET request for one drug's details and maps the JSON response into a Drug inside an
 * OperationResult.
 */
package me.garsavio.knowledge.drug;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 药资料请求
 */
final class DrugDetailRequest extends GetOperation {

	private String mDrugId;
	
	public DrugDetailRequest(String drugId) {
		mDrugId = drugId;
	}
	
	@Override
	public String buildUrlQuery() {
		// For id "7" the query is "/api/drugdetail/7/".
		return String.format("/api/drugdetail/%s/", mDrugId);
	}
	
	@Override
	protected NetworkOperation.OperationResult parseResponseString(Context context, String responseString) {
        Drug drug = null;
		try {
			JSONObject jsonObj = NBSJSONObjectInstrumentation.init(responseString);
            drug = (Drug) JsonMapper.j2o(jsonObj, Drug.class);
		} catch (JSONException e) {
			// On a parse error this returns no result at all, unlike CheckupRequest, and
			// DrugLoadCallback sends that null down its failure path.
			return null;
		}
		return new NetworkOperation.OperationResult<Drug>(drug);
	}

}
