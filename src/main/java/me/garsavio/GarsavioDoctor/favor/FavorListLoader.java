/*
 * Loads a favorites list of one type in pages. Each range the base list model asks for becomes a
 * FavorListRequest, which is sent on the shared network queue with a callback built from the range
 * start. An empty list shows a fixed string resource.
 */
package me.garsavio.GarsavioDoctor.favor;

import android.content.Context;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.ListModelWithHints;
import me.garsavio.GarsavioDoctor.favorrequest.FavorListRequest;

public final class FavorListLoader extends ListModelWithHints {

    private Context mContext;
    private String mType;

    public FavorListLoader(Context context, String type) {
        mContext = context;
        mType = type;
    }

    @Override
    protected final void getDataByRange(int start, int count) {
        FavorListRequest request = new FavorListRequest(mType, start, count);
        NetworkRequestQueue.getInstance(mContext).sendRequest(request, defaultHttpCallback(start));

    }

    @Override
    public final String emptyHint() {
        return mContext.getString(R.string.not_favor_content);
    }
}
