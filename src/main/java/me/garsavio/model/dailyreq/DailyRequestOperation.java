package me.garsavio.model.dailyreq;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.cyutil.garsavio.LocationStore;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取每日数据的网络请求Operation类。
 * 
 */
public final class DailyRequestOperation extends GetOperation {

	public DailyRequestOperation(NetworkOperation.OperationListener listener) {
		super(listener);
	}

	@Override
	public final String buildUrlQuery() {
		// getLine1Number may return null or empty, so "unknown" is sent instead.
		TelephonyManager manager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
		String phone = manager.getLine1Number();
		String query = "/api/daily_request/?phone=" + (TextUtils.isEmpty(phone) ? "unknown" : phone);
		// The location parameters are appended after the phone query.
		return LocationStore.appendToUrl(getContext(), query);
	}

	/**
	 * A body that is not JSON is reported as a failure, so the listeners get it instead of empty
	 * data; the result still carries a DailyRequestData, so it is never null here.
	 */
	@Override
	protected final NetworkOperation.OperationResult parseResponseString(Context ctx, String content) {

		DailyRequestData dailyRequestData = new DailyRequestData();
		try {
			JSONObject res = NBSJSONObjectInstrumentation.init(content);
			dailyRequestData.fromJSONObject(res);
		} catch (JSONException e) {
			e.printStackTrace();
			onRequestFailed(e);
		}

		return new NetworkOperation.OperationResult<DailyRequestData>(dailyRequestData);
	}

}
