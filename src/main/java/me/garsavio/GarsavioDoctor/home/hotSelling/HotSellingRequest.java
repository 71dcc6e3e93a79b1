/*
 * Sends the GET request for the home page hot-selling section. buildUrlQuery gives the API path,
 * and parseResponseString maps the JSON body onto a HomeServiceCommonDetail with JsonMapper. The
 * result is wrapped in an OperationResult for the listener given to the constructor.
 */
package me.garsavio.GarsavioDoctor.home.hotSelling;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.GarsavioDoctor.home.HomeServiceCommonDetail;
import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

public final class HotSellingRequest extends GetOperation {
    public HotSellingRequest(NetworkOperation.OperationListener operationListener) {
        super(operationListener);
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v8/user_home_page/hot_sales_v2/";
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        NetworkOperation.OperationResult<HomeServiceCommonDetail> result;
        try {
            HomeServiceCommonDetail data = (HomeServiceCommonDetail)JsonMapper.j2o(NBSJSONObjectInstrumentation.init(response), HomeServiceCommonDetail.class);
            result = new NetworkOperation.OperationResult(data);
        } catch (JSONException e) {
            e.printStackTrace();
            result = new NetworkOperation.OperationResult(null);
        }
        return result;
    }

}
