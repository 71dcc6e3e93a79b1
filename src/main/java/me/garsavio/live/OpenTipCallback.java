/*
 * Handles the reply to a request made for a live item, whose data is a CommonResult. On success
 * the fragment updates the given view and item through openTipSuccess. A server error message is
 * shown as a toast, and any other outcome falls back to the generic open-failed toast.
 */
package me.garsavio.live;

import android.text.TextUtils;
import android.widget.TextView;

import me.garsavio.live.model.LiveItem;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation;

final class OpenTipCallback implements NetworkOperation.OperationListener {

    final LiveListFragment fragment;
    final TextView view;
    final LiveItem item;

    OpenTipCallback(LiveListFragment fragment, TextView view, LiveItem item) {
        this.fragment = fragment;
        this.view = view;
        this.item = item;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        if (result != null && result.getData() != null) {
            CommonResult commonResult = (CommonResult) result.getData();
            if (commonResult.success) {
                fragment.openTipSuccess(view, item);
            } else {
                // When the server gives no message, the generic failure toast is shown instead.
                if (TextUtils.isEmpty(commonResult.errorMsg)) {
                    operationExecutedFailed(op, null);
                } else {
                    fragment.showToast(commonResult.errorMsg);
                }
            }
        } else {
            operationExecutedFailed(op, null);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception ex) {
        fragment.showToast(R.string.live_banner_tip_open_failed);
    }
}
