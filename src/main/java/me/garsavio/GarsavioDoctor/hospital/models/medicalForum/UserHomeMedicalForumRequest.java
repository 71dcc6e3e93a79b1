/*
 * GET request for the home page medical forum block at a fixed path with no parameters. The
 * listener given to the constructor receives the parsed result. Parsing matches
 * MedicalForumListRequest: the body is mapped into MedicalForumDetail, and a JSON error yields a
 * result with null data.
 */
package me.garsavio.GarsavioDoctor.hospital.models.medicalForum;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

/**
 *  获取首页医学论坛数据网络请求
 */
public final class UserHomeMedicalForumRequest extends GetOperation {
    public UserHomeMedicalForumRequest(NetworkOperation.OperationListener listener) {
        super(listener);
    }

    @Override
    public final String buildUrlQuery() {
        // The path takes no page or other parameter, so each call fetches the same block.
        return "/api/v8/user_home_page/medical_forum/";
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context,
            String responseString) {
        NetworkOperation.OperationResult result;
        try {
            // The null-data result from a parse error is what makes MedicalForumLoadCallback set
            // the failure status.
            result = new NetworkOperation.OperationResult(JsonMapper.j2o(NBSJSONObjectInstrumentation.init(responseString),MedicalForumDetail.class));
        } catch (JSONException e) {
            e.printStackTrace();
            result = new NetworkOperation.OperationResult(null);
        }
        return result;
    }
}
