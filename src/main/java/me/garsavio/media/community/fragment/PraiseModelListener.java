/*
 * Reports the outcome of a praise request once it reaches STATUS_LOADED. On success the toast is
 * chosen from mIsFavor; on failure the server's errMsg is shown.
 */
package me.garsavio.media.community.fragment;

import me.garsavio.media.R;
import me.garsavio.media.model.data.OperationResult;
import me.garsavio.model.DataModel;

final class PraiseModelListener implements DataModel.ModelStatusListener {

	final CommunityPostDetailFragment fragment;

	PraiseModelListener(CommunityPostDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
		if (status == DataModel.STATUS_LOADED) {
			OperationResult result = (OperationResult) model.getData();
			if (result.isSuccess) {
				// The message depends on the fragment's mIsFavor. This listener does not change it.
				if (fragment.mIsFavor)
					fragment.showToast(R.string.news_support_succeded);
				else
					fragment.showToast(R.string.news_support_canceled);
			} else
				fragment.showToast(result.errMsg);
		}
	}
}
