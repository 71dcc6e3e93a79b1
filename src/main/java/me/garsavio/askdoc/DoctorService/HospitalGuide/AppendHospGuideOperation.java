/*
 * Builds a POST request that appends patient content to an existing hospital-guide service. The
 * constructor turns the given posts into one content string straight away, so changes made to the
 * list afterwards are not sent. The service id fills the URL path, the content is sent as the
 * value paired with the name "content", and the reply is parsed into Result, which holds the new
 * content id.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;
import me.garsavio.model.utils.PostContentGenerator;

public final class AppendHospGuideOperation extends PostOperation {
    private String mPostContent;
    private String mServiceId;

    public AppendHospGuideOperation(String serviceId, ArrayList<ProblemPost> posts, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mServiceId = serviceId;
        this.mPostContent = PostContentGenerator.generatePostContent(posts, null);
    }

    @Override
    public final String buildUrlQuery() {
        // A service id of "abc" gives /api/v7/hospital_guide/abc/content/patient_create/. A null
        // id puts the literal text null into the path.
        return String.format("/api/v7/hospital_guide/%s/content/patient_create/", this.mServiceId);
    }

    @Override
    protected final String[] getPostData() {
        return new String[]{"content", this.mPostContent};
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new Result();
    }

    public static class Result extends JSONableObject {
        @JSONDict(key = {"content_id"})
        public int mContentId;
    }
}
