/*
 * Loads the extra news results for one query in a single request. Each getDataByRange call sends a
 * MoreNewsRequest and passes start only to the default callback, and both paging checks report
 * that no further pages exist.
 */
package me.garsavio.search.model;

import android.content.Context;

import me.garsavio.model.ListModelWithHints;
import me.garsavio.g7network.NetworkRequestQueue;

public class MoreNewsListModel extends ListModelWithHints {

	private Context appContext;
	private String query;

	public MoreNewsListModel(Context context, String query) {
		this.query = query;
		this.appContext = context.getApplicationContext();
	}

	@Override
	protected void getDataByRange(int start, int range) {
		NetworkRequestQueue.getInstance(appContext).sendRequest(new MoreNewsRequest(query), this.defaultHttpCallback(start));
	}

	@Override
	public boolean hasMore() {
		return false;
	}

	@Override
	protected boolean checkIfHasMore(Object object) {
		return false;
	}
}
