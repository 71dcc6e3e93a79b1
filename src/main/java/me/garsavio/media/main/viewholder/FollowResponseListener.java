/*
 * Completes a follow request started by FollowClickListener. It flips the item's followed flag and
 * refreshes the button only when the server reports success.
 */
package me.garsavio.media.main.viewholder;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.media.model.data.OperationResult;
import me.garsavio.model.network.NetworkOperation;

final class FollowResponseListener extends SimpleRequestListener {
    final FollowClickListener clickListener;

    FollowResponseListener(FollowClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * A failed request leaves both the followed flag and the button unchanged.
     */
    @Override
    public final void onRequestFailed(RequestResult reqResult) {
    }

    @Override
    public final void onRequestSucceeded(RequestResult reqResult) {
        // The result is unwrapped twice: first as the network operation result, then as the
        // operation result that holds the success flag.
        if (((OperationResult) ((NetworkOperation.OperationResult) reqResult.getData()).getData()).isSuccess) {
            clickListener.contentItem.isFollowed = !clickListener.contentItem.isFollowed;
            clickListener.amateurHolder.updateFocusButton(clickListener.context, clickListener.followButton, clickListener.contentItem.isFollowed);
        }
    }
}
