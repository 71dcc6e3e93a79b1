/*
 * Holds a SearchResponse that is filled by network requests rather than by the base loadData path.
 * The one-argument generalQuery sends a ProblemSearchRequest answered by ProblemSearchCallback.
 * The four-argument form sends a ProblemTypeSearchRequest answered by ProblemTypeSearchCallback.
 * Either callback writes data and status back into this model.
 */
package me.garsavio.search.model;

import android.content.Context;

import me.garsavio.model.DataModel;
import me.garsavio.g7network.NetworkRequestQueue;

public class GeneralSearchModel extends DataModel<SearchResponse> {

    /**
     * Source codes and level-two search type names offered to callers; nothing in this class reads
     * them.
     */
    public static final int SEARCH_FROM_DISEASES = 8;
    public static final int SEARCH_FROM_DRUGS = 5;
    public static final int SEARCH_FROM_RELATED_PROB = 10;
    public static final String L2_SEARCH_DISEASE = "disease";
    public static final String L2_SEARCH_DRUG = "drug";
    public static final String L2_SEARCH_RELATED = "related_content";
    public static final String L2_SEARCH_NORMAL = "normal";
    public static final String L2_SEARCH_SELF_DISEASE = "self_disease";
    public static final String L2_SEARCH_SELF_DRUG = "self_drug";
    public static final String L2_SEARCH_CHECKUP = "checkup";
    private Context mContext;

    public GeneralSearchModel(Context context) {
        mContext = context;
    }

    /**
     * Any call that reaches doLoadData throws, so loading must go through generalQuery.
     */
    @Override
    protected final void doLoadData(Object[] args) {
        throw new IllegalStateException("loadData method is not supported! Try generalQuery(String) instead.");
    }

    @Override
    protected void doReset() {
        super.doReset();
    }

    /**
     * No status is set before sending; the model changes only when a callback fires, with status 3
     * on success or 5 on failure.
     */
    public final void generalQuery(String keyword) {
        NetworkRequestQueue.getInstance(mContext.getApplicationContext()).sendRequest(
                new ProblemSearchRequest(keyword), new ProblemSearchCallback(this));
    }

    public final void generalQuery(String query, String type, String id, String name) {
        NetworkRequestQueue.getInstance(mContext.getApplicationContext()).sendRequest(
                new ProblemTypeSearchRequest(query, type, id, name), new ProblemTypeSearchCallback(this));
    }
}
