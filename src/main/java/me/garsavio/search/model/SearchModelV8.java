/*
 * Mirrors GeneralSearchModel but targets the home search. The one-argument generalQuery sends a
 * GET HomeSearchRequest answered by HomeSearchCallback, which reports an empty result as status 4.
 * The four-argument form sends the same ProblemTypeSearchRequest as GeneralSearchModel but routes
 * the reply to HomeTypeSearchCallback, so this model is the one updated.
 */
package me.garsavio.search.model;

import android.content.Context;

import me.garsavio.model.DataModel;
import me.garsavio.g7network.NetworkRequestQueue;

/**
 * 全局搜索相关Model
 */
public class SearchModelV8 extends DataModel<SearchResponse> {

	/**
	 * These constants repeat those in GeneralSearchModel; nothing in this class reads them.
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

	public SearchModelV8(Context context) {
		mContext = context;
	}

	/**
	 * Any load through the base path throws, so queries must go through generalQuery.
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
	 * The model changes only when the callback fires: status 3 with data, 4 for an empty list, or
	 * 5 on failure.
	 */
	public final void generalQuery(String keyword) {
		NetworkRequestQueue.getInstance(mContext.getApplicationContext()).sendRequest(
				new HomeSearchRequest(keyword), new HomeSearchCallback(this));
	}

    public final void generalQuery(String query, String type, String id, String name) {
        NetworkRequestQueue.getInstance(mContext.getApplicationContext()).sendRequest(
                new ProblemTypeSearchRequest(query, type, id, name), new HomeTypeSearchCallback(this));
    }
}
