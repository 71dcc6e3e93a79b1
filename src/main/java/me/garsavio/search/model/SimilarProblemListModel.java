/*
 * A paged list of problems similar either to one problem or to a query with optional disease type
 * and name. The constructor used decides the request. getDataByRange tries a non-empty problem ID
 * first and otherwise queries by disease, passing start and count to SimilarProblemRequest along
 * with the default callback for that start.
 */
package me.garsavio.search.model;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.model.ListModelWithHints;
import me.garsavio.g7network.NetworkRequestQueue;

public class SimilarProblemListModel extends ListModelWithHints {
    private Context mContext;
    private String mDiseaseName;
    private String mDiseaseType;
    private String mProblemId;
    private String mQuery;

    /**
     * Only the problem ID is set, so the query and disease fields stay null.
     */
    public SimilarProblemListModel(Context context, String problemId) {
        this.mContext = context.getApplicationContext();
        this.mProblemId = problemId;
    }

    public SimilarProblemListModel(Context context, String query, String diseaseType, String diseaseName) {
        this.mContext = context.getApplicationContext();
        this.mQuery = query;
        this.mDiseaseName = diseaseName;
        this.mDiseaseType = diseaseType;
    }

    @Override
    protected void getDataByRange(int start, int count) {
        // A null or empty problem ID, as the second constructor leaves it, selects the disease
        // query, whose fields may themselves be null.
        if (!TextUtils.isEmpty(this.mProblemId)) {
            this.queryByProblemId(this.mProblemId, start, count);
        } else {
            this.queryByDisease(this.mQuery, this.mDiseaseType, this.mDiseaseName, start, count);
        }
    }

    private void queryByProblemId(String problemId, int start, int count) {
        NetworkRequestQueue.getInstance(this.mContext)
                .sendRequest(new SimilarProblemRequest(problemId, start, count), this.defaultHttpCallback(start));
    }

    private void queryByDisease(String query, String diseaseType, String diseaseName, int start, int count) {
        NetworkRequestQueue.getInstance(this.mContext)
                .sendRequest(new SimilarProblemRequest(query, diseaseType, diseaseName, start, count), this.defaultHttpCallback(start));
    }

    @Override
    public String emptyHint() {
        // Chinese for "no content", shown as the hint when the list is empty.
        return "无内容";
    }
}
