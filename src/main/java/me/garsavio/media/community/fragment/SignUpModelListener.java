/*
 * Reports only failures of a sign-up request. A loaded, unsuccessful result shows errMsg, success
 * is silent, and other statuses are ignored.
 */
package me.garsavio.media.community.fragment;

import me.garsavio.media.model.data.OperationResult;
import me.garsavio.model.DataModel;

final class SignUpModelListener implements DataModel.ModelStatusListener {

	final CommunityPostDetailFragment fragment;

	SignUpModelListener(CommunityPostDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
		if (status == DataModel.STATUS_LOADED) {
			OperationResult result = (OperationResult) model.getData();
			if (!result.isSuccess)
				fragment.showToast(result.errMsg);
		}
	}
}
