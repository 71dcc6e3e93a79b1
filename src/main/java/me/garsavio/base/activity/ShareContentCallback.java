/*
 * Receives share content fetched over the network and stores it on the web view activity.
 */
package me.garsavio.base.activity;

import me.garsavio.base.jsInject.ShareJs;
import me.garsavio.model.network.NetworkOperation;

final class ShareContentCallback implements NetworkOperation.OperationListener {

    final CommonWebViewActivity40 activity;

    ShareContentCallback(CommonWebViewActivity40 activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        if (result != null && result.getData() != null) {
            // Content already set by the page's JavaScript, marked by from "JS", is kept. The
            // network result only fills an empty slot or replaces content that did not come from
            // JavaScript.
            if (activity.mShareContent == null
                    || !"JS".equals(activity.mShareContent.from)) {
                activity.mShareContent = (ShareJs.ShareContent) result.getData();
            }
        } else {
            // A missing result goes to the failure handler, which does nothing.
            this.operationExecutedFailed(op, null);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
    }
}
