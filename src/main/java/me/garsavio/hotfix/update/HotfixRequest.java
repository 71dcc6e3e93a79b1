/*
 * Builds the GET request that asks the server for hotfix data about a given patch version, and
 * parses the JSON body into a HotfixResponse wrapped in an OperationResult.
 */
package me.garsavio.hotfix.update;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

import java.util.Locale;

final class HotfixRequest extends GetOperation {

    private int mPatchVersion;

    /**
     * Constructor.
     * 
     * @param patchVersion The patch version.
     */
    public HotfixRequest(int patchVersion) {        
        mPatchVersion = patchVersion;
    }

    @Override
    public final String buildUrlQuery() {
        // Locale.US keeps the digits ASCII; for example, version 12 gives
        // /api/v8/hotfix/?patch_version=12.
        return String.format(Locale.US, "/api/v8/hotfix/?patch_version=%d",
                Integer.valueOf(this.mPatchVersion));
    }

    @Override
    protected final OperationResult parseResponseString(Context context,
            String response) {
        Object hotfixResponse;
        try {
            hotfixResponse = JsonMapper.j2o(
                    NBSJSONObjectInstrumentation.init(response), HotfixResponse.class);
            return new OperationResult(hotfixResponse);
        } catch (JSONException t) {
            t.printStackTrace();
            hotfixResponse = null;
        }
        return new OperationResult(hotfixResponse);
    }

}
