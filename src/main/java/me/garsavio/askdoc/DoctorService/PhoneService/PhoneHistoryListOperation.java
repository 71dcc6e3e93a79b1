/*
 * GET operation for one page of the user's inquiry history that parses the response text as a JSON
 * array, turning each element into a PhoneHistory.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PhoneHistoryListOperation extends GetOperation {

    /**
     * The page number is appended to the query as given, with no range check here.
     */
    private int mPage;

    public PhoneHistoryListOperation(NetworkOperation.OperationListener listener,
            int page) {
        super(listener);
        mPage = page;
    }

    @Override
    public final String buildUrlQuery() {
        // For page 2 the query is /api/v5/inquiry/my?page=2.
        return "/api/v5/inquiry/my?page=" + mPage;

    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(
            Context context, String responseString) {

        ArrayList list = new ArrayList();
        // A failure on the array or on any one element discards the whole list, so the listener
        // gets a result whose data is null rather than a partial list.
        try {
            JSONArray arr = NBSJSONArrayInstrumentation.init(responseString);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject object = arr.getJSONObject(i);
                list.add(new PhoneHistory().fromJSONObject(object));
            }
        } catch (Exception e) {
            list = null;
        }

        return new NetworkOperation.OperationResult<>(list);
    }
}
