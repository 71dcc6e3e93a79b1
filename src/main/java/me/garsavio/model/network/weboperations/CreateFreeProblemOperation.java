/*
 * Builds the POST request that creates a free question. Each constructor turns pictures, text or a
 * prepared list of ProblemPost entries, along with an optional patient profile, into one content
 * string through PostContentGenerator. getPostData then lays out title, content, clinic number,
 * emergency clinic number, doc type and an optional pre_id as name/value pairs. The reply is
 * parsed into a CreateFreeProblemResult. For pre_id to be sent, setPreProblemId has to be called
 * before the post data is built.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.cyutil.garsavio.LocationStore;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.data.askdoctor.CreateFreeProblemResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.utils.PostContentGenerator;

public final class CreateFreeProblemOperation extends NetworkOperation {
    /**
     * These are the values used when a constructor does not set them: an empty title, clinicId -1
     * and doc type n. A clinicId of -1 changes the key that getPostData writes for the clinic.
     */
    private String title = "";
    private String postContent;
    private int clinicId = -1;
    private String preProblemId;
    private String problemDocType = "n";

    public CreateFreeProblemOperation(final int clinicId, final String picture, final String content,
            final PatientProfileInfo profile,
            final OperationListener listener) {
        super(listener);
        this.clinicId = clinicId;
        ArrayList<ProblemPost> list = new ArrayList<ProblemPost>();

        // A non-empty picture becomes an image post with its remote URI set, placed in the list
        // before the text post.
        if (!TextUtils.isEmpty(picture)) {
            ProblemPost post = ProblemPost.createImagePost("", "");
            post.setRemoteURI(picture);
            list.add(post);
        }
        // The text post is always added last, so any image comes first in the generated content.
        list.add(ProblemPost.createTextPost(content));
        this.postContent = PostContentGenerator.generatePostContent(list, profile);
    }

    /**
     * @param title 标题
     * @param clinicId 科室号
     * @param profile 患者资料
     * @param docType 问题类型
     * @param list 问题详情
     * @param listener 回调监听
     */
    public CreateFreeProblemOperation(String title, int clinicId,
            PatientProfileInfo profile, String docType,
            ArrayList<ProblemPost> list, OperationListener listener) {
        super(listener);
        this.title = title;
        this.clinicId = clinicId;
        this.problemDocType = docType;
        // With a null list, postContent stays null and getPostData puts null as the content value.
        if (list != null) {
            this.postContent = PostContentGenerator.generatePostContent(
                    list, profile);
        }
    }

    /**
     * Works like the first constructor but accepts several pictures and also keeps clinicNo for
     * the emergency_graph_clinic_no field.
     */
    public CreateFreeProblemOperation(int clinicId, String clinicNo, String[] pictures, String content,
            PatientProfileInfo profile, OperationListener listener) {
        super(listener);
        this.clinicId = clinicId;
        this.clinicNo = clinicNo;
        ArrayList<ProblemPost> list = new ArrayList<ProblemPost>();

        // A null array adds no images, and null or empty entries are skipped one by one.
        if (pictures != null) {
            for (String picture : pictures) {
                if (!TextUtils.isEmpty(picture)) {
                    ProblemPost post = ProblemPost.createImagePost("", "");
                    post.setRemoteURI(picture);
                    list.add(post);
                }
            }
        }
        list.add(ProblemPost.createTextPost(content));
        this.postContent = PostContentGenerator.generatePostContent(list, profile);
    }

    /**
     * @param title 标题
     * @param docType 问题类型
     * @param list 问题详情
     * @param listener 回调监听
     */
    public CreateFreeProblemOperation(String title, String docType,
            ArrayList<ProblemPost> list, OperationListener listener) {
        super(listener);
        this.title = title;
        this.problemDocType = docType;
        // No profile is passed to the generator in this form, and clinicId stays at its default of
        // -1.
        if (list != null) {
            this.postContent = PostContentGenerator.generatePostContent(
                    list, null);
        }
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public final String buildUrlQuery() {
        // The fixed path is passed to LocationStore.appendToUrl together with getContext(), and
        // whatever that returns becomes the request URL.
        return LocationStore.appendToUrl(getContext(), "/api/v4/free_problem/create/");
    }

    @Override
    protected final OperationResult parseResponseString(final Context context,
            final String responseString) {

        // Every response is wrapped in an OperationResult. This method does not check which fields
        // the parse filled in.
        CreateFreeProblemResult result = new CreateFreeProblemResult();
        result.fromJSONString(responseString);
        return new OperationResult(result);
    }


    /**
     * Must be called before getPostData runs. A null or empty id leaves pre_id out of the request.
     */
    public final void setPreProblemId(final String preProblemId) {
        this.preProblemId = preProblemId;
    }

    @Override
    protected final String[] getPostData() {
        // Names and values alternate. A list is used because pre_id is optional, so the array has
        // 10 entries, or 12 when pre_id is present.
        ArrayList<String> params = new ArrayList<String>();

        params.add("title");
        params.add(title);

        params.add("content");
        params.add(this.postContent);

        // With the default clinicId of -1, the name written is the text null and the value is -1.
        // With clinicId 12 the pair is clinic_no and 12.
        params.add(clinicId != -1 ? "clinic_no" : "null");
        params.add(String.valueOf(clinicId));

        params.add("emergency_graph_clinic_no");
        // Only the constructor taking a picture array sets clinicNo. With every other constructor
        // it is null and is sent as an empty string.
        params.add(clinicNo == null ? "" : clinicNo);

        params.add("doc_type");
        params.add(problemDocType);

        if (!TextUtils.isEmpty(preProblemId)) {
            params.add("pre_id");
            params.add(preProblemId);
        }

        return params.toArray(new String[0]);
    }

    /**
     * Read only by getPostData, for the emergency_graph_clinic_no field.
     */
    private String clinicNo;
}
