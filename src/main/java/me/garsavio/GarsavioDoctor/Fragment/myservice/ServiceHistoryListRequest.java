package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import java.util.Locale;

/**
 * GET request for the service history. It returns the parsed items of ServiceHistoryRequest as the
 * operation result, with the page and type fixed at construction.
 */
public final class ServiceHistoryListRequest extends GetOperation {

	private int mPage;
	private String mType;

	public ServiceHistoryListRequest(int page, String type, NetworkOperation.OperationListener listener) {
		super(listener);
		mPage = page;
		mType = type;
	}

	@Override
	public final String buildUrlQuery() {
		// An empty or null type switches to the recent-services endpoint, and the page is then not
		// sent.
		if (TextUtils.isEmpty(mType)) {
			return "/api/v8/all_my_recent_service_list/";
		}
		// Locale.US keeps the page digits ASCII. For example, page 2 and type graph give the path
		// ending ?page=2&service_type=graph. The type is inserted as given, without encoding.
		return String.format(Locale.US, "/api/v8/my_history_service_list/?page=%d&service_type=%s", mPage, mType);
	}

	@Override
	protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
		// ServiceHistoryRequest parses the JSON string, and only its items list is returned.
		ServiceHistoryRequest request = new ServiceHistoryRequest();
		request.fromJSONString(response);
		return new NetworkOperation.OperationResult<>(request.items);
	}
}
