/*
 * Pages the follow feed from the server. Alongside each page's post list, it keeps the latest
 * follow, amateur and doctor counts and an "amateur" MediaItem that wraps the returned amateur
 * list. Every returned page overwrites these values, not only the first page.
 */
package me.garsavio.media.model;

import android.content.Context;

import java.util.List;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.media.model.data.ChannelOverview;
import me.garsavio.media.model.data.MediaItem;
import me.garsavio.media.model.request.FollowFeedRequest;
import me.garsavio.model.ListModelWithHints;
import me.garsavio.resources.R;

/**
 * 关注Feed
 */
public final class FeedModel extends ListModelWithHints<ChannelOverview> {

    private Context mContext;

    private int mFollowNum;
    private int mAmateurNum;
    private int mDocNum;
    private MediaItem mAmateurItem;

    public FeedModel(Context context) {
        mContext = context;
    }


    @Override
    protected final void getDataByRange(int offset, int limit) {
        // Turns the offset into a 1-based page number: with limit 20, offset 0 gives page 1 and
        // offset 40 gives page 3. Integer division floors any offset that is not a multiple of
        // limit.
        FollowFeedRequest request = new FollowFeedRequest(offset/limit+1);
        NetworkRequestQueue.getInstance(mContext).sendRequest(request, defaultHttpCallback(offset));
    }


    @Override
    public final List extractList(ChannelOverview data) {
        return data.postList;
    }


    @Override
    public final void onRequestDataReturn(int offset, ChannelOverview newData){
        mFollowNum = newData.followNum;
        mAmateurNum = newData.amateurNum;
        mDocNum = newData.doctorNum;

        // The amateur item is rebuilt for each response and cleared when the list is missing or
        // empty, so it reflects only the latest page.
        if(newData.amateurList != null && !newData.amateurList.isEmpty()){
            mAmateurItem = new MediaItem();
            mAmateurItem.type = "amateur";
            mAmateurItem.contentList = newData.amateurList;
        } else {
            mAmateurItem = null;
        }

        // The fields are updated before the superclass handles the page, so they are already
        // current while it processes the page.
        super.onRequestDataReturn(offset, newData);
    }

    public final int getFollowNum() {
        return mFollowNum;
    }

    public final int getAmateurNum() {
        return mAmateurNum;
    }

    public final int getDocNum() {
        return mDocNum;
    }

    public final MediaItem getAmateurItem() {
        return mAmateurItem;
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
