/*
 * Relays the outcome of a reply request to ReplyModel. On success it stores the payload as a
 * PostActionResult before setting status 3. On failure it sets status 5 with the exception.
 */
package me.garsavio.media.model.community;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.media.model.data.PostActionResult;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class TaggedCommitCallback extends SimpleRequestListener {
    final ReplyModel taggedModel;

    TaggedCommitCallback(ReplyModel taggedModel) {
        this.taggedModel = taggedModel;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
        OperationResult data = (OperationResult) result.getData();
        taggedModel.setData((PostActionResult) data.getData());
        taggedModel.setStatus(3);
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
        taggedModel.setStatus(5, result.getException());
    }
}
