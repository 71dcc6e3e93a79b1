/*
 * Posts an assessment of one problem to /api/problem/<id>/assess/ and maps the reply to a
 * UserProblem. It sends the same key/value fields as AssessOperation, adds good-at tags inside the
 * assess_info JSON, and builds its own URL from the problem id.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.net.URLDecoder;
import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.JsonMapper;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.UserProblem;
import me.garsavio.model.network.NetworkOperation;

import org.json.JSONObject;

@Deprecated
public final class AssessProblemOperation extends PostOperation {
    private boolean mAddToBlacklist = false;
    private ProblemAssessDetail mAssessDetail;
    private String mProblemId;
    private String mRemark;

    /**
     * Serialized by toString into the assess_info field; the annotations give the JSON keys.
     */
    private class ProblemAssessDetail extends JSONableObject {
        @JSONDict(key = "tag_keys")
        public ArrayList<String> tagKeys;
        @JSONDict(key = "level")
        public String level;
        @JSONDict(key = "goodat_tags")
        public ArrayList<String> mGoodAtTags;
    }

    public AssessProblemOperation(String problemId, String remark, boolean isBlacklisted, String level, ArrayList<String> tagKeys, ArrayList<String> goodAtTags, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mProblemId = problemId;
        this.mRemark = remark;
        this.mAssessDetail = new ProblemAssessDetail();
        this.mAssessDetail.level = level;
        this.mAssessDetail.tagKeys = tagKeys;
        this.mAssessDetail.mGoodAtTags = goodAtTags;
        this.mAddToBlacklist = isBlacklisted;
    }

    @Override
    public final String buildUrlQuery() {
        // With problem id "42" this yields /api/problem/42/assess/.
        return String.format("/api/problem/%s/assess/", new Object[]{this.mProblemId});
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String responseString) {
        // If anything throws, the exception is printed and the result wraps whatever problem
        // holds. That is null when parsing or mapping failed, or the mapped object with its title
        // still encoded when only decoding failed.
        UserProblem problem = null;
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(responseString);
            problem = (UserProblem) JsonMapper.j2o(json, UserProblem.class);
            // the title arrives URL-encoded twice
            problem.setProblemTitle(URLDecoder.decode(URLDecoder.decode(problem.getProblemTitle())));
            // The single-argument decode uses the platform default charset.
            return new NetworkOperation.OperationResult(problem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new NetworkOperation.OperationResult(problem);
    }

    @Override
    protected final String[] getPostData() {
        ArrayList<String> requestPairs = new ArrayList<String>();
        // The same pairs in the same order as AssessOperation: blacklist, remark, crypt,
        // assess_info.
        requestPairs.add("blacklist");
        requestPairs.add(this.mAddToBlacklist ? "1" : "0");
        requestPairs.add("remark");
        requestPairs.add(this.mRemark);
        requestPairs.add("crypt");
        requestPairs.add("1");
        requestPairs.add("assess_info");
        requestPairs.add(this.mAssessDetail.toString());
        return (String[]) requestPairs.toArray(new String[0]);
    }
}
