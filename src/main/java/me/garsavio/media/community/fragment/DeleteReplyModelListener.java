/*
 * Reacts to the delete-reply request once it reaches STATUS_LOADED. It closes the progress dialog,
 * then shows a fixed toast and refreshes on success, or shows errMsg on failure.
 */
package me.garsavio.media.community.fragment;

import me.garsavio.media.model.data.OperationResult;
import me.garsavio.model.DataModel;

final class DeleteReplyModelListener implements DataModel.ModelStatusListener {

	final CommunityPostDetailFragment fragment;

	DeleteReplyModelListener(CommunityPostDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
		if (status == DataModel.STATUS_LOADED) {
			OperationResult result = (OperationResult) model.getData();
			// The dialog is dismissed before success is checked, so failure also closes it.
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
