/*
 * Listener for the badge-clear request. It ignores both outcomes, so the count FeedBadgeModel
 * already zeroed stays at zero whether or not the server accepts the clear.
 */
package me.garsavio.media.model.community;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;

final class FeedBadgeClearCallback extends SimpleRequestListener {
    final FeedBadgeModel feedBadgeModel;

    FeedBadgeClearCallback(FeedBadgeModel feedBadgeModel) {
        this.feedBadgeModel = feedBadgeModel;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
    }
}
