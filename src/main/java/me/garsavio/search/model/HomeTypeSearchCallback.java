/*
 * Puts a typed home search reply straight into SearchModelV8 with status 3, or clears the data and
 * sets status 5 with the exception. It does not check for an empty list, so an empty response
 * still counts as success.
 */
package me.garsavio.search.model;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation;

final class HomeTypeSearchCallback extends SimpleRequestListener {
    final SearchModelV8 model;

    HomeTypeSearchCallback(SearchModelV8 model) {
        this.model = model;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
        NetworkOperation.OperationResult<SearchResponse> opResult = (NetworkOperation.OperationResult) result.getData();
        this.model.setData(opResult.getData());
        this.model.setStatus(3);
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
        this.model.setData(null);
        this.model.setStatus(5, result.getException());
    }
}
