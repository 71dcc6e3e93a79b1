/*
 * Handles the badge fetch started by FeedBadgeModel.updateFeedBadge. On success it stores the
 * FollowInfo in the shared model and then passes it to the caller's DataCallback, if one was
 * given. On failure only the callback is told, with the exception. The model's status is never
 * changed here, and a failed fetch leaves the earlier data in place.
 */
package me.garsavio.media.model.community;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.media.model.data.FollowInfo;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class FeedBadgeFetchCallback extends SimpleRequestListener {
    final FeedBadgeModel feedBadgeModel;
    final DataModel.DataCallback callback;

    FeedBadgeFetchCallback(FeedBadgeModel feedBadgeModel, DataModel.DataCallback callback) {
        this.feedBadgeModel = feedBadgeModel;
        this.callback = callback;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {

        OperationResult data = (OperationResult) result.getData();
        FollowInfo feedBadgeInfo = (FollowInfo) data.getData();
        feedBadgeModel.setData(feedBadgeInfo);

        if (callback != null) {
            callback.onSuccess((FollowInfo) data.getData());
        }
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
        if (callback != null) {
            callback.onFailed(result.getException());
        }
    }
}
