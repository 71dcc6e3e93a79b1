/*
 * Hands the outcome of the topic request back to its TopicDetailLoader. On success it unwraps the
 * TopicDetail from the operation result, stores it and marks the loader loaded. On failure it
 * marks the loader errored with the request's exception.
 */
package me.garsavio.assistant.topic.model.topic;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.NetworkOperation;

final class TopicDetailCallback extends SimpleRequestListener {

    final TopicDetailLoader loader;

    TopicDetailCallback(TopicDetailLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onRequestSucceeded(RequestResult r) {
        // A null TopicDetail, which parseResponseString produces for unparseable JSON, is stored
        // as is before the status becomes loaded.
        NetworkOperation.OperationResult result = (NetworkOperation.OperationResult) r.getData();
        loader.setData((TopicDetail) result.getData());
        loader.setStatus(DataModel.STATUS_LOADED);
    }

    @Override
    public final void onRequestFailed(RequestResult r) {
        loader.setStatus(DataModel.STATUS_ERROR, r.getException());
    }
}
