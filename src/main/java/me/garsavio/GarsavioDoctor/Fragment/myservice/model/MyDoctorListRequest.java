/*
 * Requests one page from the my_doctors endpoint and maps the JSON array reply to MyDoctorDetail
 * objects through JsonMapper. On a JSON error the result wraps null, so callers see null data
 * instead of an exception.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import me.garsavio.GarsavioDoctor.Fragment.myservice.MyDoctorDetail;
import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

import java.util.Locale;

public final class MyDoctorListRequest extends GetOperation {
	
	private int mPage = 1;
	
	public MyDoctorListRequest(int page) {
		mPage = page;
	}

	@Override
    public final String buildUrlQuery() {
		// The page is formatted with Locale.US, so page 2 always yields ?page=2 in ASCII digits.
		return String.format(Locale.US, "/api/v7/my_doctors/?page=%d", mPage);
	}

	@Override
	protected final NetworkOperation.OperationResult parseResponseString(Context context, String result) {
		NetworkOperation.OperationResult operationResult;
        try {
            // The response is parsed as a JSON array, not an object: a list of MyDoctorDetail.
            Object myDoctorDetail = JsonMapper.j2o(NBSJSONArrayInstrumentation.init(result), MyDoctorDetail.class);
            operationResult = new NetworkOperation.OperationResult(myDoctorDetail);
        } catch (JSONException e) {
            e.printStackTrace();
            // Only JSONException is caught; any other exception thrown during parsing propagates
            // out of this method.
            operationResult = new NetworkOperation.OperationResult(null);
        }
        return operationResult;
	}
}
