/*
 * Fetches one page of the user's personal doctors and turns the JSON array reply into
 * ServiceCardData cards. The base GET operation uses buildUrlQuery for the path and passes the
 * body to parseResponseString. That method returns the cards wrapped in an OperationResult for the
 * constructor's listener.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PersonalDocListRequest extends GetOperation {
    /**
     * Page number appended as is to the query; it is not checked here.
     */
    private int page;

    public PersonalDocListRequest(NetworkOperation.OperationListener operationListener, int page) {
        super(operationListener);
        this.page = page;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v7/personal_doctor/my/?page=" + this.page;
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String responseString) {
        ArrayList arrayList = new ArrayList();
        try {
            JSONArray array = NBSJSONArrayInstrumentation.init(responseString);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                // Field mapping for each entry is done by ServiceCardData's fromJSONObject.
                ServiceCardData serviceCardData = (ServiceCardData) new ServiceCardData().fromJSONObject(object);
                // Only index 0 of each response gets isFirstPersonalDoc.
                // PersonalDocHistoryViewHolder uses that flag to drop the top divider, and each
                // page's first card is flagged the same way.
                if (i == 0) {
                    serviceCardData.isFirstPersonalDoc = true;
                }
                arrayList.add(serviceCardData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new NetworkOperation.OperationResult<>(arrayList);
    }
}
