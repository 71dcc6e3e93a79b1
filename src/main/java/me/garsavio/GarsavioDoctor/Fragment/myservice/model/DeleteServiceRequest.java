/*
 * Posts a service id and type to the delete-service endpoint and parses the JSON object reply into
 * a CommonResult, whose success flag DeleteServiceStatusListener checks later. A JSON error is
 * logged and turned into an OperationResult wrapping null.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

import org.json.JSONException;

public final class DeleteServiceRequest extends PostOperation {
	
    private String mServiceId = "";
    private String mServiceType = "";

	public DeleteServiceRequest(String serviceId, String type) {
		mServiceId = serviceId;
		mServiceType = type;
	}
	
    @Override
    public final String buildUrlQuery() {
        return "/api/my_service/delete_service/";
    }
    
	@Override
	protected final String[] getPostData() {
		// The post data alternates field name and value: service_id, then the id, then
		// service_type, then the type.
		return new String[] {"service_id", mServiceId, "service_type", mServiceType};
	}
	
	@Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String result) {
        NetworkOperation.OperationResult operationResult = null;
        try {
            CommonResult commonResult = (CommonResult) JsonMapper.j2o(NBSJSONObjectInstrumentation.init(result), CommonResult.class);
            operationResult = new NetworkOperation.OperationResult(commonResult);
        } catch (JSONException e) {
            e.printStackTrace();
            // The null inside this wrapper reaches DeleteServiceStatusListener as a null
            // CommonResult, which it reports through onDeleteServiceFailed.
            operationResult = new NetworkOperation.OperationResult(null);
        }
        return operationResult;
	}
}
