/*
 * Fetches one page of the user's family doctors and turns the JSON array reply into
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

public final class FamilyDocListRequest extends GetOperation {
    /**
     * Page number appended as is to the query; it is not checked here.
     */
    private int page;

    public FamilyDocListRequest(NetworkOperation.OperationListener operationListener, int page) {
        super(operationListener);
        this.page = page;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v7/family_doctor/my/?page=" + this.page;
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String responseString) {
        ArrayList arrayList = new ArrayList();
        try {
            JSONArray array = NBSJSONArrayInstrumentation.init(responseString);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                // Each array entry is filled in by ServiceCardData's own fromJSONObject, so field
                // mapping lives in that class.
                ServiceCardData serviceCardData = (ServiceCardData) new ServiceCardData().fromJSONObject(object);
                // Only index 0 of each response is flagged. A request for page 2 therefore also
                // starts with a card marked isFirstFamilyDoc.
                if (i == 0) {
                    serviceCardData.isFirstFamilyDoc = true;
                }
                arrayList.add(serviceCardData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new NetworkOperation.OperationResult<>(arrayList);
    }
}
