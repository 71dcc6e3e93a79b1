/*
 * Bridges the network layer's OperationResult wrapper to FloorActionModel, whose data type is the
 * media package's own OperationResult. Because the two types share a simple name, the payload cast
 * below uses the fully qualified name.
 */
package me.garsavio.media.model.community;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

/**
 * Serves FloorActionModel. Success stores the OperationResult, then sets status 3. Failure sets
 * status 5 with the exception.
 */
final class PostDetailCallback extends SimpleRequestListener {
    final FloorActionModel detailModel;

    PostDetailCallback(FloorActionModel seeGoodModel) {
        this.detailModel = seeGoodModel;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
        OperationResult data = (OperationResult) result.getData();
        // The wrapper's payload must be the media-package OperationResult, or this cast throws
        // ClassCastException.
        detailModel.setData((me.garsavio.media.model.data.OperationResult)data.getData());
        detailModel.setStatus(3);
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
        detailModel.setStatus(5, result.getException());
    }
}
