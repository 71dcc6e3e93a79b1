/*
 * Subscribes to a set of channels by POSTing their ids to a fixed endpoint.
 */
package me.garsavio.media.model.request;

import java.util.Set;

import me.garsavio.model.network.weboperations.PostOperation;

public final class ChannelSubscribeRequest extends PostOperation {
    private Set<String> mIds;

    public ChannelSubscribeRequest(Set<String> ids) {
        this.mIds = ids;
    }

    @Override
    public final String buildUrlQuery() {
        return "/community/v2/channel/subscribe/";
    }

    @Override
    protected final String[] getPostData() {
        // The whole set travels as one channel_list value in the set's toString form, such as "[a,
        // b]", in the set's iteration order.
        return new String[]{"channel_list", this.mIds.toString()};
    }
}
