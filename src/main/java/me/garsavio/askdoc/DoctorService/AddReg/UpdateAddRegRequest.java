/*
 * Builds the POST request that edits an existing registration application, whose id goes into the
 * URL path. The constructor merges the description and the image paths into one content string.
 * getPostData sends that string with the time, slot and phone, and the reply parses into
 * AddRegDetail.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;
import me.garsavio.model.utils.PostContentGenerator;

public final class UpdateAddRegRequest extends PostOperation {
    private String addRegId;
    private String cellphone;
    private String content;
    private String slot;
    private String time;

    public UpdateAddRegRequest(String addRegId, String desc, ArrayList<String> imagePath, String time, String slot, String cellphone, NetworkOperation.OperationListener listener) {
        super(listener);
        this.addRegId = addRegId;
        ArrayList<ProblemPost> postList = new ArrayList();
        // Here the text post is added first, before the images, which is the reverse of
        // CreateAddRegRequest's order.
        postList.add(ProblemPost.createTextPost(desc));
        Iterator it = imagePath.iterator();
        while (it.hasNext()) {
            String path = (String) it.next();
            // Empty or null paths are skipped, so for paths ["a", "", "b"] the content holds the
            // text plus two image posts.
            if (!TextUtils.isEmpty(path)) {
                ProblemPost post = ProblemPost.createImagePost("", "");
                post.setRemoteURI(path);
                postList.add(post);
            }
        }
        this.content = PostContentGenerator.generatePostContent(postList, null);
        this.time = time;
        this.slot = slot;
        this.cellphone = cellphone;
    }

    @Override
    public final String buildUrlQuery() {
        return String.format("/api/v5/register_apply/%s/update", new Object[]{this.addRegId});
    }

    @Override
    protected final String[] getPostData() {
        // No doctor id is sent; the application is identified only by the id in the URL.
        return new String[]{"content", this.content, "available_time", this.time, "time_type", this.slot, "cellphone", this.cellphone};
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new AddRegDetail();
    }
}
