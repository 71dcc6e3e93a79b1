/*
 * POST request for similar problems, paged by start_num and count in the URL. With a problem ID,
 * the ID goes in both the URL and the body. Otherwise the body carries the query plus whichever of
 * disease name and type apply. The reply is a top-level JSON array mapped to SearchResultProblem
 * objects.
 */
package me.garsavio.search.model;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.net.URLEncoder;
import java.util.Locale;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;
import me.garsavio.search.model.data.SearchResultProblem;

import org.json.JSONArray;
import org.json.JSONException;

final class SimilarProblemRequest extends PostOperation {
    /**
     * mSize is sent as count and mStart as start_num, both passed through unchanged from the list
     * model.
     */
    private int mSize;
    private int mStart;
    private String mProblemId;
    private String mQuery;
    private String mDiseaseType;
    private String mDiseaseName;

    public SimilarProblemRequest(String problemId, int start, int size) {
        this.mProblemId = problemId;
        this.mStart = start;
        this.mSize = size;
    }

    public SimilarProblemRequest(String query, String diseaseType, String diseaseName, int start, int size) {
        this.mDiseaseName = diseaseName;
        this.mDiseaseType = diseaseType;
        this.mQuery = query;
        this.mStart = start;
        this.mSize = size;
    }

    @Override
    public String buildUrlQuery() {
        String url;
        if (!TextUtils.isEmpty(this.mProblemId)) {
            // Locale.US keeps the %d digits ASCII on any device locale. For example, problem ID "p
            // 1" with start 20 and size 10 gives ?problem_id=p+1&start_num=20&count=10.
            url = String.format(Locale.US, "/api/v5/similar_problem/?problem_id=%s&start_num=%d&count=%d",
                    URLEncoder.encode(this.mProblemId),
                    this.mStart,
                    this.mSize);
        } else if (!TextUtils.isEmpty(this.mDiseaseName)) {
            // The disease-name and disease-type branches build the same URL as the fallback; they
            // differ only in getPostData.
            url = String.format(Locale.US, "/api/v5/similar_problem/?start_num=%d&count=%d",
                    this.mStart,
                    this.mSize);
        } else if (!TextUtils.isEmpty(this.mDiseaseType)) {
            url = String.format(Locale.US, "/api/v5/similar_problem/?start_num=%d&count=%d",
                    this.mStart,
                    this.mSize);
        } else {
            url = String.format(Locale.US, "/api/v5/similar_problem/?start_num=%d&count=%d", this.mStart, this.mSize);
        }
        return url;
    }

    @Override
    protected String[] getPostData() {
        String[] postData;
        if (!TextUtils.isEmpty(this.mProblemId)) {
            postData = new String[]{"problem_id", this.mProblemId};
        } else if (!TextUtils.isEmpty(this.mDiseaseName)) {
            // A non-empty name sends type as well, even when type is null or empty; with no name,
            // a non-empty type sends query and type.
            postData = new String[]{"query", this.mQuery, "type", this.mDiseaseType, "name", this.mDiseaseName};
        } else if (!TextUtils.isEmpty(this.mDiseaseType)) {
            postData = new String[]{"query", this.mQuery, "type", this.mDiseaseType};
        } else {
            postData = new String[]{"query", this.mQuery};
        }
        return postData;
    }

    @Override
    protected NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        // Only JSONException is caught, so other exceptions from mapping propagate; a JSON parse
        // failure returns a result with null data.
        try {
            JSONArray array = NBSJSONArrayInstrumentation.init(response);
            Object pageResult = JsonMapper.j2o(array, SearchResultProblem.class);
            return new NetworkOperation.OperationResult<>(pageResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new NetworkOperation.OperationResult<>(null);
    }
}
