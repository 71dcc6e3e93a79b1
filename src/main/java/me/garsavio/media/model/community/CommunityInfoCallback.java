/*
 * Relays the outcome of a post detail request to CommunityPostModel. On success it stores the
 * payload as a PostDetailResponse and then sets status 3. On failure it sets status 5 with the
 * exception.
 */
package me.garsavio.media.model.community;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.media.model.data.PostDetailResponse;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class CommunityInfoCallback extends SimpleRequestListener {
    final CommunityPostModel infoModel;

    CommunityInfoCallback(CommunityPostModel infoModel) {
        this.infoModel = infoModel;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
        OperationResult data = (OperationResult) result.getData();
        infoModel.setData((PostDetailResponse) data.getData());
        infoModel.setStatus(3);
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
        infoModel.setStatus(5, result.getException());
    }
}
