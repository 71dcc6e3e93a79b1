/*
 * Sends a POST with an empty body for one of several post, floor or reply actions chosen by a tag
 * string, and maps the response JSON to the data-package OperationResult.
 */
package me.garsavio.media.model.request;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.PostOperation;

import org.json.JSONException;

public final class PostActionRequest extends PostOperation {
    private int id;
    private String tag;

    public PostActionRequest(int id, String tag) {
        this.id = id;
        this.tag = tag;
    }

    // picks the endpoint for the action tag; an unknown tag gives null
    @Override
    public final String buildUrlQuery() {
        // favor_floor and delete_floor build floor paths, post_delete, post_favor, post_collect
        // and post_un_collect build post paths, and floor_delete_reply builds a reply path; for
        // example, post_collect with id 9 gives "/community/v2/post/9/collect/". Each literal is
        // compared against the tag, so a null tag does not throw.
        return "favor_floor".equals(this.tag) ? "/community/v2/post/floor/" + this.id + "/favor/" : ("delete_floor".equals(this.tag) ? "/community/v2/post/floor/" + this.id + "/delete/" : ("post_delete".equals(this.tag) ? "/community/v2/post/" + this.id + "/delete/" : ("post_favor".equals(this.tag) ? "/community/v2/post/" + this.id + "/favor/" : ("post_collect".equals(this.tag) ? "/community/v2/post/" + this.id + "/collect/" : ("post_un_collect".equals(this.tag) ? "/community/v2/post/" + this.id + "/uncollect/" : ("floor_delete_reply".equals(this.tag) ? "/community/v2/post/reply/" + this.id + "/delete/" : null))))));
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String response) {
        try {
            // The target is the data-package OperationResult, which the network OperationResult
            // then wraps.
            Object parsed = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(response), me.garsavio.media.model.data.OperationResult.class);
            return new OperationResult<>(parsed);
        } catch (JSONException e) {
            return new OperationResult<>(null);
        }
    }

    @Override
    protected final String[] getPostData() {
        // No form fields are sent; the id travels only in the URL.
        return new String[0];
    }
}
