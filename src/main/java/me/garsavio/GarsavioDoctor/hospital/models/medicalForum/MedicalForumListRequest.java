/*
 * GET request for one page of the medical forum list. The page number is fixed at construction and
 * appended to the path as a query parameter, and the response is mapped into a MedicalForumDetail.
 */
package me.garsavio.GarsavioDoctor.hospital.models.medicalForum;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

/**
 *  分页加载网络请求
 */
public final class MedicalForumListRequest extends GetOperation {
    private int mPage;

    /**
     * No listener is passed here; MedicalForumPageLoader sends this request through the request
     * queue with its own callback.
     */
    public MedicalForumListRequest(int page) {
        mPage = page;
    }

    @Override
    public final String buildUrlQuery() {
        StringBuilder sb = new StringBuilder("/api/v8/medical_forum/user_home_list/");
        // For example, page 2 gives /api/v8/medical_forum/user_home_list/?page=2.
        sb.append("?page=").append(mPage);
        return sb.toString();
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context,
            String responseString) {
        NetworkOperation.OperationResult result;
        try {
            // A JSON parse error is printed and turned into a result with null data rather than
            // thrown, so callers must expect null data.
            result = new NetworkOperation.OperationResult(JsonMapper.j2o(NBSJSONObjectInstrumentation.init(responseString),MedicalForumDetail.class));
        } catch (JSONException e) {
            e.printStackTrace();
            result = new NetworkOperation.OperationResult(null);
        }
        return result;
    }
}
