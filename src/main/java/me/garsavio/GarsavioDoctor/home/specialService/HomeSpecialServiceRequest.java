/*
 * Defines the GET request for special-service data. It supplies the relative API path and turns
 * the response body into a HomeServiceCommonDetail, wrapped in an OperationResult for the
 * listener, such as HomeSpecialServiceCallback.
 */
package me.garsavio.GarsavioDoctor.home.specialService;

import android.content.Context;

import me.garsavio.GarsavioDoctor.home.HomeServiceCommonDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;
import me.garsavio.g7json.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

public final class HomeSpecialServiceRequest extends GetOperation {
	public HomeSpecialServiceRequest(NetworkOperation.OperationListener listener) {
		super(listener);
	}

	@Override
	public final String buildUrlQuery() {
		return "/api/v8/user_home_page/special_service/";
	}

	@Override
	protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
		NetworkOperation.OperationResult result;
		try {
			// JsonMapper fills a new HomeServiceCommonDetail from the parsed JSON object.
			Object detail = JsonMapper.j2o(new JSONObject(response), HomeServiceCommonDetail.class);
			result = new NetworkOperation.OperationResult<>(detail);
		} catch (JSONException e) {
			e.printStackTrace();
			result = new NetworkOperation.OperationResult<HomeServiceCommonDetail>(null);
		}
		return result;
	}

}
