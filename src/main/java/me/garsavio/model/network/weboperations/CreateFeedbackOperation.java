/*
 * Sends user feedback as form fields to the feedback creation endpoint. The constructor turns the
 * problem posts into one content string with PostContentGenerator and stores the other values.
 * getPostData then builds alternating name/value pairs from those fields. Content and version are
 * always sent, while device_id, score and cell_phone are added only when non-empty.
 * parseResponseString returns null, so no parsed result comes from the reply.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.utils.PostContentGenerator;

public final class CreateFeedbackOperation extends PostOperation {
    private String content;
    private String cellphone;
    private String score;
    private String deviceId;
    private String version;

    /**
     * All fields are assigned before getPostData is called here, because that method reads every
     * one of them.
     */
    public CreateFeedbackOperation(ArrayList<ProblemPost> problemPosts, String phoneNumber, String curVersion, String feedbackScore, String feedbackDeviceId, NetworkOperation.OperationListener l) {
        super(l);
        content = PostContentGenerator.generatePostContent(problemPosts, null);
        version = curVersion;
        score = feedbackScore;
        cellphone = phoneNumber;
        deviceId = feedbackDeviceId;
        String[] postData = getPostData();
        String str = "";
        for (int i = 0; i < postData.length; i++) {
            str = str + postData[i] +",";
        }
    }

    @Override // me.garsavio.model.network.NetworkOperation
    public String buildUrlQuery() {
        return "/api/v4/feedback/content/user_create/";
    }

    @Override // me.garsavio.model.network.weboperations.PostOperation
    protected String[] getPostData() {
        // Entries alternate name then value, so the array length is always even; with only a score
        // given it holds content, version and score pairs, six entries in all.
        ArrayList<String> postDatas = new ArrayList<String>();
        postDatas.add("content");
        postDatas.add(this.content);
        postDatas.add("version");
        postDatas.add(this.version);
        // A null or empty optional value is left out entirely rather than sent as an empty field.
        if(!TextUtils.isEmpty(deviceId)) {
            postDatas.add("device_id");
            postDatas.add(deviceId);
        }
        if(!TextUtils.isEmpty(score)) {
            postDatas.add("score");
            postDatas.add(score);
        }
        if(!TextUtils.isEmpty(cellphone)){
            postDatas.add("cell_phone");
            postDatas.add(cellphone);
        }

        return postDatas.toArray(new String[] {});
    }

    @Override // me.garsavio.model.network.NetworkOperation
    protected NetworkOperation.OperationResult parseResponseString(Context context, String str) {
        return null;
    }
}
