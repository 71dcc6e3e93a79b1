/*
 * Creates a post in a community by POSTing its title, content, image list and two flags, then maps
 * the response JSON to PostActionResult.
 */
package me.garsavio.media.model.request;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.media.model.data.PostActionResult;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.PostOperation;

import org.json.JSONException;

public final class PostCreateRequest extends PostOperation {
    private int mCommunityId;
    private String mContents;
    private String mImageList;
    private boolean mIsAnonymous;
    private boolean mIsAskHelp;
    private String mTitle;

    public PostCreateRequest(int communityId, String title, String contents, String imageList, boolean isAnonymous, boolean isAskHelp) {
        this.mCommunityId = communityId;
        this.mTitle = title;
        this.mContents = contents;
        this.mImageList = imageList;
        this.mIsAnonymous = isAnonymous;
        this.mIsAskHelp = isAskHelp;
    }

    @Override
    public final String buildUrlQuery() {
        // The community id appears both in this path and again as a form field.
        return "/community/v2/community/" + this.mCommunityId + "/post/";
    }

    @Override
    protected final String[] getPostData() {
        // Entries alternate key and value; for example, community 4 with isAnonymous false sends
        // community_id "4" and is_anonymous "false". The image list goes as one prebuilt string,
        // exactly as it was passed in.
        return new String[]{"community_id", this.mCommunityId + "", "title", this.mTitle, "content", this.mContents, "image_list", this.mImageList, "is_anonymous", String.valueOf(this.mIsAnonymous), "ask_help", String.valueOf(this.mIsAskHelp)};
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String response) {
        try {
            Object parsed = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(response), PostActionResult.class);
            return new OperationResult<>(parsed);
        } catch (JSONException e) {
            // Malformed JSON gives an OperationResult with null data.
            return new OperationResult<>(null);
        }
    }
}
