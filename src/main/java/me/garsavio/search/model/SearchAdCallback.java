/*
 * Stores the ad info returned by SelfDiseaseAdRequest in SearchAdModel with status 3, or clears it
 * and sets status 5 with the exception when the request fails.
 */
package me.garsavio.search.model;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.search.model.data.SearchAdInfo;

final class SearchAdCallback extends SimpleRequestListener {

	final SearchAdModel model;

	SearchAdCallback(SearchAdModel model) {
		this.model = model;
	}

	@Override
	public final void onRequestSucceeded(RequestResult result) {
		NetworkOperation.OperationResult<SearchAdInfo> opRseult = (NetworkOperation.OperationResult) result.getData();
		this.model.setData(opRseult.getData());
		this.model.setStatus(3);
	}

	@Override
	public final void onRequestFailed(RequestResult result) {
		this.model.setData(null);
		this.model.setStatus(5, result.getException());
	}
}
