/*
 * Adds a patient's follow-up content to an existing problem. The constructor turns a list of
 * ProblemPost entries and an optional patient profile into one content string. The problem id goes
 * into the URL path, and the content is POSTed as the only form field. The JSON reply is read
 * field by field into a CreateContentResult.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.utils.PostContentGenerator;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreateProblemContentOperation extends NetworkOperation {
    /**
     * Holds the parsed reply. The empty-string and false defaults remain when the matching key is
     * absent. contentId and userBalance are always overwritten by optInt.
     */
    public static final class CreateContentResult {
        public int userBalance = -1;
        public int contentId = -1;
        public String exceed_limit_string = "";
        public boolean mTriggerAskMore = false;
        public boolean is_duplicated = false;
    }

    private String postContent;
    private String problemId;

    public CreateProblemContentOperation(final String problemId,
            final ArrayList<ProblemPost> list, final OperationListener listener) {
        // Delegates to the full constructor with a null profile.
        this(problemId, list, null, listener);
    }

    public CreateProblemContentOperation(final String problemId,
            final ArrayList<ProblemPost> list, final PatientProfileInfo profile,
            final OperationListener listener) {
        super(listener);

        this.problemId = problemId;
        this.postContent = PostContentGenerator.generatePostContent(list, profile);
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public final String buildUrlQuery() {
        // The id is inserted with %s, so problemId 123 gives
        // /api/v4/problem/123/content/patient_create/.
        return String.format("/api/v4/problem/%s/content/patient_create/", this.problemId);
    }

    @Override
    protected final OperationResult parseResponseString(final Context context,
            final String responseString) {
        OperationResult operationResult = null;
        try {
            CreateContentResult detail = new CreateContentResult();

            // A body that is not a JSON object throws a JSONException. The exception is printed
            // and the method returns null.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(responseString);
            // optInt yields 0 for a missing key, so the -1 defaults become 0 rather than staying
            // -1.
            detail.contentId = jsonObject.optInt("content_id");
            detail.userBalance = jsonObject.optInt("user_balance");
            // getString is reached only after has() confirms the key, so an absent key keeps the
            // empty default.
            if (jsonObject.has("exceed_limit_string")) {
                detail.exceed_limit_string = jsonObject.getString("exceed_limit_string");
            }
            // The server key trigger_recommend fills mTriggerAskMore and falls back to false.
            detail.mTriggerAskMore = jsonObject.optBoolean("trigger_recommend", false);
            if (jsonObject.has("is_duplicated")) {
                detail.is_duplicated = jsonObject.optBoolean("is_duplicated");
            }
            operationResult = new OperationResult(detail);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return operationResult;
    }

    @Override
    protected final String[] getPostData() {
        return new String[] {
                "content", this.postContent
        };
    }
}
