/*
 * Fetches one page of the health plan list and flattens the reply into HealthPlanMainDetail
 * entries, each tagged by kind. The optional banner_info becomes the first entry, tagged ad. Each
 * program_list element follows in order, tagged plan.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.HealthPlanMainDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Get health plan list and main detail.
 */

public final class HealthPlanMainOperation extends GetOperation {
    private int mPage = 0;

    public HealthPlanMainOperation(NetworkOperation.OperationListener mListener, int page) {
        super(mListener);
        mPage = page;
    }

    @Override
    public final String buildUrlQuery() {
        // The page goes into the query, e.g. page 2 gives
        // /product_operation/health_program/list/?page=2.
        return "/product_operation/health_program/list/?page=" + mPage;
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context ctx, String response) {
        ArrayList<HealthPlanMainDetail> lists = new ArrayList<HealthPlanMainDetail>();
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);

            JSONObject eJsonObject = jsonObject.optJSONObject("banner_info");
            JSONArray eJsonArray = jsonObject.optJSONArray("program_list");

            HealthPlanMainDetail item = (HealthPlanMainDetail) new HealthPlanMainDetail().fromJSONObject(eJsonObject);
            // The banner is kept unless its bannerImage equals the empty string. A reply with a
            // banner and two programs yields [ad, plan, plan].
            if (item != null && !"".equals(item.bannerImage)) {
                item.tag = "ad";
                lists.add(item);
            }
            if (eJsonArray != null) {
                for (int i = 0; i < eJsonArray.length(); i++) {
                    JSONObject json = eJsonArray.optJSONObject(i);
                    HealthPlanMainDetail detailobj = (HealthPlanMainDetail) new HealthPlanMainDetail().fromJSONObject(json);
                    detailobj.tag = "plan";
                    lists.add(detailobj);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception stops parsing, but the list is still returned, holding only the entries
        // added before the failure.
        return new NetworkOperation.OperationResult(lists);
    }

}
