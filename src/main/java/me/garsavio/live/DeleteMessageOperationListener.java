/*
 * Result handler for a message-delete request: on success it removes the matching message from the
 * fragment's adapter and toasts; on failure it toasts the error text.
 */
package me.garsavio.live;

import me.garsavio.live.model.LiveMessage;
import me.garsavio.model.network.NetworkOperation;

final class DeleteMessageOperationListener implements NetworkOperation.OperationListener {

    final long messageId;
    final LiveFragment liveFragment;

    DeleteMessageOperationListener(LiveFragment liveFragment, long messageId) {
        this.liveFragment = liveFragment;
        this.messageId = messageId;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // Null data means there is no list to search, and the method goes straight to the toast
        // below.
        if (this.liveFragment.getAdapter().getData() != null) {
            // Messages are matched by id.
            for (LiveMessage message : this.liveFragment.getAdapter().getData()) {
                if ((message instanceof LiveMessage) && message.id == messageId) {
                    this.liveFragment.getAdapter().remove(message);
                    this.liveFragment.showToast(liveFragment.getString(AppResources.StringIds.general_delete_succ));
                    // The method returns right after the first removal, so at most one message is
                    // removed and the loop does not go on over the changed data.
                    return;
                }
            }
        }
            this.liveFragment.showToast(liveFragment.getString(AppResources.StringIds.general_delete_succ));
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        // The exception's text is shown when there is one; otherwise the generic delete-failed
        // string.
        this.liveFragment.showToast(e != null ? e.toString() : liveFragment.getString(AppResources.StringIds.general_delete_failed));
    }
}
