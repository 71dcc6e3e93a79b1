/*
 * Relays the outcome of a floor detail request to FloorDetailModel. On success it stores the
 * payload as FloorPostInfo and then sets status 3. On failure it sets status 5 with the exception.
 */
package me.garsavio.media.model.community;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.media.model.data.FloorPostInfo;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class FloorDetailCallback extends SimpleRequestListener {
    final FloorDetailModel detailModel;

    FloorDetailCallback(FloorDetailModel detailModel) {
        this.detailModel = detailModel;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
        OperationResult data = (OperationResult) result.getData();
        detailModel.setData((FloorPostInfo) data.getData());
        detailModel.setStatus(3);
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
        detailModel.setStatus(5, result.getException());
    }
}
