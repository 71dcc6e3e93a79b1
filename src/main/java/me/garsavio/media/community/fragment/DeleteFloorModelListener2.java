/*
 * Reacts to the delete-floor request on the post detail screen once it reaches STATUS_LOADED. On
 * success it shows a fixed toast and calls onRefresh. On failure it shows errMsg.
 */
package me.garsavio.media.community.fragment;

import me.garsavio.media.model.data.OperationResult;
import me.garsavio.model.DataModel;

final class DeleteFloorModelListener2 implements DataModel.ModelStatusListener {

	final CommunityPostDetailFragment fragment;

	DeleteFloorModelListener2(CommunityPostDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
		if (status == DataModel.STATUS_LOADED) {
			OperationResult result = (OperationResult) model.getData();
			// The progress dialog is dismissed before success is checked, so it never stays open
			// after a loaded result.
			fragment.dismissDialog("process_dialog");
			if (result.isSuccess) {
				fragment.showToast("\u5220\u9664\u6210\u529f");
				fragment.onRefresh();
			} else {
				fragment.showToast(result.errMsg);
			}
		}
	}
}
