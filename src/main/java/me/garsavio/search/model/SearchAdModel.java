/*
 * Holds the ad tied to a search. generalQuery sends a SelfDiseaseAdRequest for the query through
 * the shared request queue, and SearchAdCallback stores the result and status; doLoadData only
 * defers to the base class.
 */
package me.garsavio.search.model;

import android.content.Context;

import me.garsavio.model.DataModel;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.search.model.data.SearchAdInfo;

public class SearchAdModel extends DataModel<SearchAdInfo> {

	private Context mContext;

	public SearchAdModel(Context context) {
		mContext = context;
	}

	@Override
	protected final void doLoadData(Object[] args) {
		super.doLoadData(args);
	}

	public final void generalQuery(String query) {
		NetworkRequestQueue.getInstance(mContext.getApplicationContext()).sendRequest(
				new SelfDiseaseAdRequest(query), new SearchAdCallback(this));
	}
}
