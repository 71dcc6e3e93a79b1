/*
 * Follows or unfollows a user by POSTing the user id to a path chosen by the focus flag, and maps
 * the response to the data-package OperationResult.
 */
package me.garsavio.media.model.request;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.PostOperation;

public final class UserFollowRequest extends PostOperation {
    boolean mFocus;
    private int mId;

    public UserFollowRequest(int id, boolean focus) {
        this.mId = id;
        this.mFocus = focus;
    }

    @Override
    public final String buildUrlQuery() {
        StringBuilder builder = new StringBuilder();
        // For example, id 10 gives "/community/v2/user/10/follow/" when mFocus is true and
        // "/community/v2/user/10/unfollow/" when it is false.
        return builder.append("/community/v2/user/").append(this.mId).append(this.mFocus ? "/follow/" : "/unfollow/").toString();
    }

    @Override
    protected final String[] getPostData() {
        // The id is sent both in the path and as a form field.
        return new String[]{"id", this.mId + ""};
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String response) {
        try {
            Object parsed = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(response), me.garsavio.media.model.data.OperationResult.class);
            return new OperationResult<>(parsed);
        } catch (Exception e) {
            // This catches any Exception, not only JSONException, and logs the stack trace before
            // the fallback runs.
            e.printStackTrace();
            // fall back to the default parsing of the base operation
            return super.parseResponseString(context, response);
        }
    }
}
