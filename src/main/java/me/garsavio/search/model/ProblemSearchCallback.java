/*
 * Writes a problem search reply into GeneralSearchModel. On success the parsed SearchResponse
 * becomes the data with status 3, even when its list is empty; on failure the data is cleared and
 * status 5 carries the exception.
 */
package me.garsavio.search.model;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation;

final class ProblemSearchCallback extends SimpleRequestListener {
    final GeneralSearchModel model;

    ProblemSearchCallback(GeneralSearchModel model) {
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
