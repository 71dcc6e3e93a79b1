/*
 * Fills the post detail screen once the post data loads. A successful response is stored in
 * mCommunityPostItem, its favor and collect flags are copied into the fragment, and the header and
 * action buttons are updated. A failed response shows its errorMsg and closes the activity.
 */
package me.garsavio.media.community.fragment;

import me.garsavio.media.model.data.PostDetailResponse;
import me.garsavio.model.DataModel;

final class PostModelStatusListener implements DataModel.ModelStatusListener {

	final CommunityPostDetailFragment fragment;

	PostModelStatusListener(CommunityPostDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
		// When getActivity is null the fragment is detached, so the result is dropped and
		// mCommunityPostItem is left unchanged.
		if (status == DataModel.STATUS_LOADED && fragment.getActivity() != null) {
			fragment.mCommunityPostItem = (PostDetailResponse) model.getData();
			if ((fragment.mCommunityPostItem != null) && (fragment.mCommunityPostItem.isSuccess)) {
				// PraiseModelListener and CollectModelListener later read these flags to choose
				// their toast and icon.
				fragment.mIsFavor = fragment.mCommunityPostItem.mPostInfo.isFavor;
				fragment.mIsCollect = fragment.mCommunityPostItem.mPostInfo.isCollect;
				fragment.updateHeaderView(fragment.mCommunityPostItem.mPostInfo, fragment.mCommunityPostItem.mCommunityInfo);
				fragment.updateBtn(fragment.mCommunityPostItem.mShareInfo, fragment.mCommunityPostItem.mPostInfo.mPostCreatorInfo.id);
			} else if (fragment.mCommunityPostItem != null) {
				fragment.showToast(fragment.mCommunityPostItem.errorMsg);
				fragment.closeActivity();
			}
		}
	}
}
