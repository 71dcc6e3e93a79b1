/*
 * GET request for a page of news, either the general famous doctor news list or, when a doctor id
 * is given, that doctor's lessons. buildUrlQuery picks the endpoint. parseResponseString checks
 * the server error code, then hands the matching JSON section to the base parser, which fills the
 * FamousDocNewsDetail from prepareResultObject.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public final class FamousDocNewsRequest extends GetOperation {
    private int mPage;
    private String mDoctorId;

    public FamousDocNewsRequest(int page, String doctorId, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mPage = page;
        this.mDoctorId = doctorId;
    }

    @Override
    public final String buildUrlQuery() {
        // A null or empty doctor id selects the news list; page 2 with id "15" gives
        // /api/v8/all_doctor_lesson/?page=2&doctor_id=15.
        return TextUtils.isEmpty(mDoctorId) ? "/api/v8/famous_doctor/news_list/?page=" + mPage
                : String.format(Locale.US, "/api/v8/all_doctor_lesson/?page=%d&doctor_id=%s", Integer.valueOf(this.mPage), mDoctorId);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new FamousDocNewsDetail();
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String data) {
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(data);
            // A missing error_code counts as 0, meaning success.
            int errorCode = json.optInt("error_code", 0);
            if (errorCode != 0) {
                String errorMsg = json.optString("error_msg", "暂时无法连接到服务器");
                // A non-zero code is reported as an HttpResponseException with status 504,
                // carrying the server's error_msg or a fixed default text, and no result is
                // returned.
                onRequestFailed(new NetworkOperation.HttpResponseException(504, errorMsg));
                return null;
            }
            // The payload key follows the same doctor id test as the URL, so the two checks must
            // stay in step.
            if (TextUtils.isEmpty(this.mDoctorId)) {
                return super.parseResponseString(context, json.optString("data"));
            }
            return super.parseResponseString(context, json.optString("doctor_lesson"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
