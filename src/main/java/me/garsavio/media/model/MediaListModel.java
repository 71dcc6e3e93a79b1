/*
 * Pages the content of one media channel; an empty channel id stands for the hot channel. Each
 * response has its media items and ads tagged with a hot or normal position string. Only the first
 * page's banners and community info are kept. extractList flattens live items and media items into
 * one list and inserts a single ad at its position. appendData merges the live and media lists of
 * later pages into the data already held.
 */
package me.garsavio.media.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.media.model.data.BannerInfo;
import me.garsavio.media.model.data.CommunityInfo;
import me.garsavio.media.model.data.MediaHomeInfo;
import me.garsavio.media.model.data.MediaItem;
import me.garsavio.media.model.data.NewsAdItem;
import me.garsavio.media.model.request.ChannelDetailRequest;
import me.garsavio.model.ListModelWithHints;
import me.garsavio.resources.R;

/**
 * 媒体Tab列表
 */
public final class MediaListModel extends ListModelWithHints<MediaHomeInfo> {

    private String mChannelId;
    private ArrayList<BannerInfo> mBannerList;
    private CommunityInfo mCommunityInfo;
    private Context mContext;
    private String mChannelName;

    public MediaListModel(Context context, String channelId, String channelName) {
        mContext = context;
        mChannelId = channelId;
        mChannelName = channelName;
    }


    @Override
    public final List extractList(MediaHomeInfo data) {
        // A raw List, because live items, media items and ads are mixed in one list.
        List list = new ArrayList();
        if (data != null) {
            if (data.liveList != null) {
                list.addAll(data.liveList);
            }
            if (data.mediaItemList != null) {
                addChannelNameTag(data.mediaItemList);
                list.addAll(data.mediaItemList);
            }
            // When the response carries ads, only the first one is inserted, at its own position,
            // and it is dropped if that position lies past the end of the list.
            if (data.newsAd != null && data.newsAd.newsAdItemList != null && data.newsAd.newsAdItemList.size() != 0) {
                NewsAdItem ad0 = data.newsAd.newsAdItemList.get(0);
                if (ad0.position <= list.size()) {
                    list.add(ad0.position, ad0);
                }
            }
            else {
                // Without ads, a placeholder ad goes at index 3, or at the end when the list is
                // shorter. For example, with 2 items its position becomes 2 and it is appended.
                NewsAdItem item = new NewsAdItem();
                item.position = 3;
                item.adPriority = 9;
                item.channelPos = TextUtils.isEmpty(mChannelId)? "position_hot": "position_normal";
                if (item.position <= list.size()) {
                    list.add(item.position, item);
                } else {
                    item.position = list.size();
                    list.add(item);
                }
            }
        }

        return list;
    }

    private void addChannelNameTag(@NonNull ArrayList<MediaItem> list) {
        for (MediaItem item : list) {
            item.setChannelName(mChannelName);
        }
    }

    @Override
    protected final void appendData(MediaHomeInfo data) {
        // Only the live and media lists are merged; ads, banners and community info from later
        // pages are not carried over. Both lists must already exist in the held data, or nothing
        // is added.
        MediaHomeInfo model = getData();
        if (model != null && data != null) {
            if (model.liveList != null && data.liveList != null) {
                model.liveList.addAll(data.liveList);
            }

            if (model.mediaItemList != null && data.mediaItemList != null) {
                model.mediaItemList.addAll(data.mediaItemList);
            }
        }
    }


    @Override
    protected final void getDataByRange(int start, int limit) {
        // The 1-based page is start/limit+1, so start 0 requests page 1.
        ChannelDetailRequest request = new ChannelDetailRequest(mContext, mChannelId, start/limit+1);
        NetworkRequestQueue.getInstance(mContext).sendRequest(request, defaultHttpCallback(start));
    }


    @Override
    public final void onRequestDataReturn(int start, MediaHomeInfo newData) {
        // A response without a media item list is passed on as null, that is, as no data for this
        // range.
        if (newData != null && newData.mediaItemList != null) {
            // Banners and community info are taken only from the page at start 0.
            if (start == 0) {
                mCommunityInfo = newData.communityInfo;
                mBannerList = newData.bannerList;
            }

            boolean isHotChannel = TextUtils.isEmpty(mChannelId);

            if (newData.mediaItemList != null) {
                for (MediaItem item : newData.mediaItemList) {
                    // The position string matches the channelPos set on the ads, so items and ads
                    // carry the same channel kind.
                    item.position = isHotChannel ? "position_hot" : "position_normal";
                }
            }

            if (newData.newsAd != null && newData.newsAd.newsAdItemList != null && newData.newsAd.newsAdItemList.size() > 0) {
                for (NewsAdItem item : newData.newsAd.newsAdItemList) {
                    item.channelPos = isHotChannel? "position_hot": "position_normal";
                }
            }

            super.onRequestDataReturn(start, newData);
        } else {
            super.onRequestDataReturn(start, null);
        }
    }

    public final ArrayList<BannerInfo> getBannerList() {
        return mBannerList;
    }

    public final CommunityInfo getCommunityInfo() {
        return mCommunityInfo;
    }


    @Override
    public final String errorHint() {
        return mContext.getString(R.string.listview_load_data_failed_and_retry);
    }

    @Override
    public final int errorIcon() {
        return R.drawable.icon_load_error;
    }
}
