/*
 * Sends the set of followed channel ids, passed as the first load parameter, to the server in a
 * ChannelSubscribeRequest. No callback is attached, so the server's answer never reaches this
 * model's status.
 */
package me.garsavio.media.model;

import android.content.Context;

import java.util.Set;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.media.model.request.ChannelSubscribeRequest;
import me.garsavio.model.DataModel;

/**
 * to update user's channel selection to server
 */
public final class ChannelSaveModel extends DataModel {

    private Context mContext;

    public ChannelSaveModel(Context context) {
        mContext = context;
    }

    @Override
    protected final void doLoadData(Object[] params) {
        // With no parameters nothing is sent. A first parameter that is not a Set throws
        // ClassCastException, which is caught and printed.
        if(params != null && params.length > 0){
            try {
                Set followingIds = (Set) params[0];
                NetworkRequestQueue.getInstance(mContext).sendRequest(new ChannelSubscribeRequest(followingIds));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
