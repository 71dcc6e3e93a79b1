/*
 * Base list screen for a user's favorites, built on RemoteDataList2Fragment. It styles the list
 * dividers and turns pull-to-refresh and load-more on only for a logged-in user. Item clicks and
 * favorite operations are routed through listener objects. Subclasses define how one favored item
 * of type T is viewed and deleted.
 */
package me.garsavio.base.fragment;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.base.R;
import me.garsavio.model.datamanager.FavoriteManager;
import me.garsavio.model.account.UserAccount;

public abstract class UserFavorsListFragment<T> extends RemoteDataList2Fragment {

	@Override
	protected void initView(View root) {
		super.initView(root);

		this.getListView().setDividerHeight(
				getResources().getDimensionPixelSize(R.dimen.bkg_stroke));
		this.getListView().setDivider(
				getResources().getDrawable(R.drawable.userfavors_list_separator));
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return UserAccount.getUser(getActivity().getApplicationContext()).isLoggedIn();
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return UserAccount.getUser(getActivity().getApplicationContext()).isLoggedIn();
	}

	@Override
	protected AdapterView.OnItemClickListener getOnItemClickListener() {
		return new FavorItemClickListener(this);
	}

	protected abstract void viewFavoredItem(T favor);

	protected abstract void deleteFavoredItem(T favor);

	protected FavoriteManager.FavoriteListener getOperateFavorListener() {
		return new FavorOperateListener(this);
	}

}
