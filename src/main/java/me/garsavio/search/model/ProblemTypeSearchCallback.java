/*
 * Handles the reply to GeneralSearchModel's four-argument generalQuery. The parsed SearchResponse
 * is stored with status 3 whether or not it has items, and a failure clears the data and sets
 * status 5 with the exception.
 */
package me.garsavio.search.model;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation;

final class ProblemTypeSearchCallback extends SimpleRequestListener {
    final GeneralSearchModel model;

    ProblemTypeSearchCallback(GeneralSearchModel model) {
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
