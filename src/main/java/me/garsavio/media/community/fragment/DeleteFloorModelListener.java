/*
 * Reacts to the delete-floor request on the floor detail screen once it reaches STATUS_LOADED. On
 * success it shows a fixed toast and calls onRefresh to reload. On failure it shows the result's
 * errMsg.
 */
package me.garsavio.media.community.fragment;

import me.garsavio.media.model.data.OperationResult;
import me.garsavio.model.DataModel;

final class DeleteFloorModelListener implements DataModel.ModelStatusListener {

	final CommunityFloorDetailFragment fragment;

	DeleteFloorModelListener(CommunityFloorDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
		if (status == DataModel.STATUS_LOADED) {
			OperationResult result = (OperationResult) model.getData();
			// The dialog tagged process_dialog is dismissed before success is checked, so it
			// closes on both outcomes.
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
