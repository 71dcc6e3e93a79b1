/*
 * Relays the outcome of a post-creation request to PostEditModel. On success it unwraps the
 * OperationResult payload as a PostActionResult and stores it before setting status 3. On failure
 * it sets status 5 with the request's exception.
 */
package me.garsavio.media.model.community;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.media.model.data.PostActionResult;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class CommunityCommitCallback extends SimpleRequestListener {
    final PostEditModel commitModel;

    CommunityCommitCallback(PostEditModel commitModel) {
        this.commitModel = commitModel;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
        OperationResult data = (OperationResult) result.getData();
        // The data is stored before the status change, so code reacting to status 3 finds it
        // already set.
        commitModel.setData((PostActionResult) data.getData());
        commitModel.setStatus(3);
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
        commitModel.setStatus(5, result.getException());
    }
}
