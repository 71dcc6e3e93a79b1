/*
 * Builds the POST request that creates a registration application for a doctor. The constructor
 * folds the image paths and the description into a single content string. getPostData sends that
 * string with the doctor id, time, slot and phone, and the reply parses into AddRegDetail.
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

public final class CreateAddRegRequest extends PostOperation {
    private String content;
    private String cellphone;
    private String doctorId;
    private String slot;
    private String time;

    public CreateAddRegRequest(String doctorId, ArrayList<String> imagePath, String desc, String time, String slot, String cellphone, NetworkOperation.OperationListener listener) {
        super(listener);
        this.doctorId = doctorId;
        ArrayList<ProblemPost> postList = new ArrayList();
        Iterator it = imagePath.iterator();
        while (it.hasNext()) {
            String path = (String) it.next();
            // Empty or null paths are skipped, so blank entries add no image post.
            if (!TextUtils.isEmpty(path)) {
                // Each image post is created with empty arguments and then given the path as its
                // remote URI.
                ProblemPost post = ProblemPost.createImagePost("", "");
                post.setRemoteURI(path);
                postList.add(post);
            }
        }
        // The text post goes after all the images, so images lead the content; UpdateAddRegRequest
        // puts the text first instead.
        postList.add(ProblemPost.createTextPost(desc));
        this.content = PostContentGenerator.generatePostContent(postList, null);
        this.time = time;
        this.slot = slot;
        this.cellphone = cellphone;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v5/register_apply/create";
    }

    @Override
    protected final String[] getPostData() {
        return new String[]{"doctor_id", this.doctorId, "content", this.content, "available_time", this.time, "time_type", this.slot, "cellphone", this.cellphone};
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new AddRegDetail();
    }
}
