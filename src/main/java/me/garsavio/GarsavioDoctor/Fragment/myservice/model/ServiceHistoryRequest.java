/*
 * Requests one page of service history, optionally filtered by service type, and parses the JSON
 * object reply into the same ServiceDetail shape used for the current list. A JSON error yields an
 * OperationResult wrapping null instead of an exception.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

import java.util.Locale;

/**
 * 服务历史记录网络请求类
 */
public final class ServiceHistoryRequest extends GetOperation {
	
	private int mPage = 1;
	private String mServiceType = "";
	
	public ServiceHistoryRequest(int page, String type) {
		mPage = page;
		mServiceType = type;
	}
	
	@Override
    public final String buildUrlQuery() {
		// With no type, only the page is sent.
		if (TextUtils.isEmpty(mServiceType)) {
			return String.format(Locale.US, "/api/my_service/history_list/?page=%d", mPage);
		} else {
			// Page 2 with type t yields /api/my_service/history_list/?page=2&service_type=t; the
			// type goes into the URL as given.
			return String.format(Locale.US, "/api/my_service/history_list/?page=%d&service_type=%s", mPage, mServiceType);
		}
	}
	
	@Override
	protected final NetworkOperation.OperationResult parseResponseString(Context context, String result) {
		NetworkOperation.OperationResult operationResult = null;
        try {
            ServiceDetail serviceDetail = (ServiceDetail) JsonMapper.j2o(NBSJSONObjectInstrumentation.init(result), ServiceDetail.class);
            operationResult = new NetworkOperation.OperationResult(serviceDetail);
        } catch (JSONException e) {
            e.printStackTrace();
            // Only JSONException is caught here, and callers see the null inside the wrapper.
            operationResult = new NetworkOperation.OperationResult(null);
        }
        return operationResult;
	}

}
