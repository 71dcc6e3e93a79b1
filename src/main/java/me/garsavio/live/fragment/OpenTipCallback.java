/*
 * Handles the result of the reminder request for the banner fragment. A successful CommonResult
 * shows the success dialog and marks the button as opened, and a server error message is toasted
 * as it is. Every other outcome falls through to the generic open failed toast.
 */
package me.garsavio.live.fragment;

import android.text.TextUtils;

import me.garsavio.live.LiveResources;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation;

final class OpenTipCallback implements NetworkOperation.OperationListener {
	final LiveBannerFragment fragment;

	 OpenTipCallback (LiveBannerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final void operationExecutedSuccess(NetworkOperation op,
			NetworkOperation.OperationResult result) {

		if (null != result && null != result.getData()) {
            // The result data must be a CommonResult; any other type throws ClassCastException
            // here.
            CommonResult data = (CommonResult)result.getData();
            if (data.success) {
				fragment.openTipSuccess();
			} else if (!TextUtils.isEmpty(data.errorMsg)) {
                fragment.showToast(data.errorMsg);
            } else {
				operationExecutedFailed(op, null);
			}
        } else {
			operationExecutedFailed(op, null);
		}
	 }

	@Override
	public final void operationExecutedFailed(NetworkOperation op,
			Exception exception) {
		fragment.showToast(LiveResources.StringRes2.live_banner_tip_open_failed);
	 }
  }
