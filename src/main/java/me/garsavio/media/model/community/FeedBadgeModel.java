/*
 * Holds the follow-feed badge count in one lazily created, process-wide instance. updateFeedBadge
 * fetches fresh counts into it through FeedBadgeFetchCallback. getFeedNum reads the follows count.
 * clearFeedBadge zeroes the count locally, sends a local broadcast and posts a clear request to
 * the server.
 */
package me.garsavio.media.model.community;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import me.garsavio.g7network.HttpMethod;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.media.model.data.FollowInfo;
import me.garsavio.media.model.request.BadgesRequest;
import me.garsavio.model.DataModel;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

/**
 * Feed来媒体小红点model
 */
public final class FeedBadgeModel extends DataModel<FollowInfo> {

    private static FeedBadgeModel mFeedBadgeModel;

    /**
     * getInstance
     * @return FeedBadgeModel
     */
    public static FeedBadgeModel getInstance() {
        if (mFeedBadgeModel == null) {
            mFeedBadgeModel = new FeedBadgeModel();
        }
        return mFeedBadgeModel;
    }


    /**
     * 更新小红点数据
     * @param context Context
     * @param callback DataCallback
     */
    public final void updateFeedBadge(Context context, DataModel.DataCallback<FollowInfo> callback) {
        BadgesRequest request = new BadgesRequest();
        NetworkRequestQueue.getInstance(context.getApplicationContext()).sendRequest(request, new FeedBadgeFetchCallback(this, callback));
    }

    /**
     * 清除小红点
     * @param context Context
     */
    public final void clearFeedBadge(Context context) {
        // The count is zeroed locally first, so getFeedNum returns 0 at once, before the server
        // replies.
        if (getData() != null) {
            getData().follows = 0;
        }

        // 清除媒体来签的小红点
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ARG_CLEAR_FEED_BADGE"));

        // The clear is sent as a POST, and its result is dropped by FeedBadgeClearCallback.
        GenericJsonOperation request = new GenericJsonOperation("/community/v2/badges/clear/",
                CommonResult.class,
                new String[]{"type", "follows"},
                HttpMethod.POST);
        NetworkRequestQueue.getInstance(context).sendRequest(request, new FeedBadgeClearCallback(this));
    }

    /**
     * 获取feednum
     */
    public final int getFeedNum() {
        // Returns 0 when nothing has been fetched yet.
        return getData() == null ? 0 : getData().follows;
    }
}
