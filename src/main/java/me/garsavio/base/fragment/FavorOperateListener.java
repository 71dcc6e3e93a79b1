package me.garsavio.base.fragment;

import me.garsavio.base.R;
import me.garsavio.model.datamanager.FavoriteManager;

/**
 * Result of removing a favored item: success reloads the list from the server, failure shows a
 * toast and leaves the list as it is.
 */
final class FavorOperateListener implements FavoriteManager.FavoriteListener {

	final UserFavorsListFragment fragment;

	FavorOperateListener(UserFavorsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onOperationFavorReturn(String item, boolean isSuccess) {
		// The item string is not used; both outcomes concern the whole list.
		if (isSuccess) {
			// The list is reloaded rather than the row being dropped locally, so it shows the
			// server's state.
			fragment.loadDataList(false, false);
		} else {
			fragment.showToast(R.string.general_delete_failed);
		}
	}
}
