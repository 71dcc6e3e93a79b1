/*
 * Applies the result of a collect or uncollect request to the post header. On a loaded, successful
 * result it flips the fragment's mIsCollect, swaps the icon and shows a fixed toast. On failure it
 * shows the server's errMsg, and other statuses are ignored.
 */
package me.garsavio.media.community.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.media.R;
import me.garsavio.media.model.data.OperationResult;
import me.garsavio.model.DataModel;

final class CollectModelListener implements DataModel.ModelStatusListener {

	final CommunityPostDetailFragment fragment;
	/**
	 * This is the count captured when the listener was built, and the shown count is always this
	 * value plus or minus one.
	 */
	final int postCollectNum;
	final TextView postCollectNumTv;
	final ImageView postCollectIv;

	CollectModelListener(CommunityPostDetailFragment fragment, int postCollectNum, TextView postCollectNumTv, ImageView postCollectIv) {
		this.fragment = fragment;
		this.postCollectNum = postCollectNum;
		this.postCollectNumTv = postCollectNumTv;
		this.postCollectIv = postCollectIv;
	}

	@Override
	public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
		if (status == DataModel.STATUS_LOADED) {
			OperationResult result = (OperationResult) model.getData();
			if (result.isSuccess) {
				// When mIsCollect is true, the request undid a collect, so a count of 5 shows 4; a
				// count of 0 or below shows 0 rather than going negative.
				if (fragment.mIsCollect) {
					if (postCollectNum <= 0) {
						postCollectNumTv.setText("0");
					} else {
						postCollectNumTv.setText(String.valueOf(-1 + postCollectNum));
					}
					postCollectIv.setImageResource(R.drawable.icon_collect_cancel);
					fragment.mIsCollect = false;
					fragment.showToast("\u5df2\u53d6\u6d88\u6536\u85cf");
				} else {
					// For example, 5 becomes 6.
					int newCount = 1 + postCollectNum;
					postCollectNumTv.setText(String.valueOf(newCount));
					postCollectIv.setImageResource(R.drawable.icon_collect_confirm);
					fragment.mIsCollect = true;
					fragment.showToast("\u5df2\u6536\u85cf");
				}
			} else
				fragment.showToast(result.errMsg);
		}
	}
}
