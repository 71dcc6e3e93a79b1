/*
 * Posts a reply to a post, to a floor, or to a comment within a floor, choosing both the endpoint
 * and the form fields from a tag string, and maps the response JSON to PostActionResult.
 */
package me.garsavio.media.model.request;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.media.model.data.AskHelpPost;
import me.garsavio.media.model.data.PostActionResult;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.PostOperation;

import org.json.JSONException;

public final class ReplyRequest extends PostOperation {
    private AskHelpPost mCommitInfo;
    private String mTag;

    public ReplyRequest(AskHelpPost commitInfo, String tag) {
        this.mCommitInfo = commitInfo;
        this.mTag = tag;
    }

    // picks the endpoint for the reply tag; an unknown tag gives null
    @Override
    public final String buildUrlQuery() {
        // For example, reply_post with id 3 gives "/community/v2/post/3/floor/", and
        // reply_floor_comment with id 3 and replyId 8 gives
        // "/community/v2/post/floor/3/reply/?reply_id=8". mCommitInfo is dereferenced for every
        // known tag.
        return "reply_post".equals(this.mTag) ? "/community/v2/post/" + this.mCommitInfo.id + "/floor/" : ("reply_floor".equals(this.mTag) ? "/community/v2/post/floor/" + this.mCommitInfo.id + "/reply/" : ("reply_floor_comment".equals(this.mTag) ? "/community/v2/post/floor/" + this.mCommitInfo.id + "/reply/?reply_id=" + this.mCommitInfo.replyId : null));
    }

    @Override
    protected final String[] getPostData() {
        // Only reply_post sends image_list, and only reply_floor_comment adds reply_id, which is
        // also already in its URL. Any other tag returns null form data.
        return "reply_post".equals(this.mTag) ? new String[]{"id", this.mCommitInfo.id + "", "content", this.mCommitInfo.content, "image_list", this.mCommitInfo.imageList} : ("reply_floor".equals(this.mTag) ? new String[]{"id", this.mCommitInfo.id + "", "content", this.mCommitInfo.content} : ("reply_floor_comment".equals(this.mTag) ? new String[]{"id", this.mCommitInfo.id + "", "content", this.mCommitInfo.content, "reply_id", this.mCommitInfo.replyId + ""} : null));
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String response) {
        try {
            Object parsed = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(response), PostActionResult.class);
            return new OperationResult<>(parsed);
        } catch (JSONException e) {
            // Malformed JSON gives an OperationResult holding null.
            return new OperationResult<>(null);
        }
    }
}
