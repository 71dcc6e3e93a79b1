/*
 * Loads the hotfix response for one patch version: doLoadData sends a HotfixRequest through the
 * shared request queue, and a HotfixCallback bound to this loader writes the result back into it.
 */
package me.garsavio.hotfix.update;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;

public final class HotfixLoader extends DataModel<HotfixResponse> {

    private Context mContext;
    private int mPatchVersion;

    public HotfixLoader(Context context, int patchVersion) {
        this.mContext = context;
        this.mPatchVersion = patchVersion;
    }

    @Override
    protected final void doLoadData(Object[] params) {
        NetworkRequestQueue.getInstance(this.mContext).sendRequest(
                new HotfixRequest(this.mPatchVersion), new HotfixCallback(this));

    }

}
