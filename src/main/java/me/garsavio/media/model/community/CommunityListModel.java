/*
 * Loads the community list from a fixed endpoint and parses it as CommunityBrief. The request
 * ignores start and limit, so every page call fetches the same list; start only tells the default
 * callback which range the result fills.
 */
package me.garsavio.media.model.community;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.media.model.data.CommunityBrief;
import me.garsavio.model.ListModel;
import me.garsavio.model.network.weboperations.GenericJsonOperation2;

public final class CommunityListModel extends ListModel {

    private Context mContext;

    public CommunityListModel(Context context) {
        mContext = context;
    }

    @Override
    protected final void getDataByRange(int start, int limit) {
        GenericJsonOperation2 request = new GenericJsonOperation2("/community/v2/community/list/", CommunityBrief.class);
        NetworkRequestQueue.getInstance(mContext).sendRequest(request, defaultHttpCallback(start));
    }
}
