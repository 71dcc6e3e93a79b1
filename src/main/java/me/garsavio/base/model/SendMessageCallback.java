/*
 * Completes a SendMessageLoader from the network reply. A reply with data stores its
 * QASendMessageDetail on the loader and marks it loaded. A reply without data, or a failed
 * request, marks it errored with the result's exception.
 */
package me.garsavio.base.model;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.NetworkOperation;

/**
 * 问问医生消息发送的接口回调
 */
final class SendMessageCallback extends SimpleRequestListener {

    final SendMessageLoader loader;

    SendMessageCallback(SendMessageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
        if (result.getData() == null) {
            onRequestFailed(result);
            return;
        }

        NetworkOperation.OperationResult opResult = (NetworkOperation.OperationResult) result.getData();
        QASendMessageDetail sendDetail = (QASendMessageDetail) opResult.getData();

        // Data is set before the status so that it is already in place when the loaded status is
        // reported.
        loader.setData(sendDetail);
        loader.setStatus(DataModel.STATUS_LOADED);
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
        loader.setStatus(DataModel.STATUS_ERROR, result.getException());
    }
}
