/*
 * Stores the partner info list from a successful request in the intro fragment and refreshes the
 * partner section; only the success path is overridden here, so failures go to the
 * NetworkOperationListener superclass.
 */
package me.garsavio.live;

import android.content.Context;

import me.garsavio.live.model.LivePartnerInfoList;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class LoadRelatedCallback extends NetworkOperationListener {

    final LiveIntroFragment fragment;

    LoadRelatedCallback(LiveIntroFragment target, Context context) {
        super(context);
        fragment = target;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        LivePartnerInfoList infoList = (LivePartnerInfoList) result.getData();
        // Null data leaves the current partner list and view untouched.
        if (infoList != null) {
            fragment.mPartnerInfos = infoList.infos;
            fragment.refreshPartnerInfo();
        }
    }
}
