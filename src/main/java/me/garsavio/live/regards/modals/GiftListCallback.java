/*
 * Handles the result of the gift list network request. On success it stores the parsed list in the
 * model, writes it to the file cache under the model's cache tag, and notifies the listener. On
 * failure it gives the listener whatever list the model already holds, together with the
 * exception.
 */
package me.garsavio.live.regards.modals;

import me.garsavio.live.regards.modals.jsons.GiftListObject;
import me.garsavio.model.network.NetworkOperation;

final class GiftListCallback implements NetworkOperation.OperationListener {
    final SendRegardsModel model;
    final SendRegardsModel.GiftListListener listener;

    GiftListCallback(SendRegardsModel sendRegardsModel, SendRegardsModel.GiftListListener giftListListener) {
        this.model = sendRegardsModel;
        this.listener = giftListListener;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        this.model.mGiftListObject = (GiftListObject) operationResult.getData();
        String tag = SendRegardsModel.TAG;
        new StringBuilder("礼物列表: ").append(this.model.mGiftListObject.toString());
        this.model.writeObject2File(this.model.mGiftListObject, this.model.mGiftListCacheTag);
        if (this.listener != null) {
            // A null second argument tells the listener that the request succeeded.
            this.listener.onGiftListListener(this.model.mGiftListObject, null);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exception) {
        // The list passed here is whatever was set earlier, for example by CacheReadCallback or a
        // previous success, so listeners should judge failure by the exception rather than by the
        // list.
        if (this.listener != null) {
            this.listener.onGiftListListener(this.model.mGiftListObject, exception);
        }
    }
}
