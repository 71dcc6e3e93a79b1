/*
 * Paged, refreshable list of doctors that match a keyword. Each page is requested with the current
 * keyword, filter and sort, and rows are drawn by KeySearchDoctorListViewHolder. The activity
 * changes the query through refresh, which replaces all three values and forces a reload.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorFilterInfo;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.cyutil.garsavio.UrlSpan;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.network.NetworkOperation;

public class KeySearchDoctorListFragment extends RemoteDataList2Fragment {
	
	@IntentArgs(key = "z13")            FindDoctorFilterInfo mFilterInfo = new FindDoctorFilterInfo();
	@IntentArgs(key = "z12")            String mSort = KeySearchDoctorFilterFragment.KEY_SEARCH_DEFAULT;
	@IntentArgs(key = "z7")          	String mSearchKey = "";
	
	private UrlSpan.UrlClickListener mTagClickListener;
	public KeySearchDoctorListFragment() {
	    // Built once per fragment instance and tied to this fragment.
	    mTagClickListener = new SearchResultUrlClickListener(this);
    }
	
	@Override
	protected void initView(View view) {
		super.initView(view);
		
		// No dividers, a transparent selector, and both pull-to-refresh and load-more switched on.
		getListView().setDividerHeight(0);
		getListView().setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getListView().setLoadMoreEnabled(true);
		getListView().setRefreshEnabled(true);
		
		setEmptyContent(getString(AppResourceIds.StringRes2.no_search_content));
		setEmptyIconRes(AppResourceIds.DrawableIds.icon_no_search_content);
		setErrorContent(getString(AppResourceIds.StringRes2.listview_no_network_and_retry));
		setErrorIconRes(AppResourceIds.DrawableIds.icon_search_failure);
	}

	@Override
	protected NetworkOperation getLoadDataWebOperation(int start, int count) {
		// Turns an offset into a 1-based page: with count 20, start 0 is page 1 and start 40 is
		// page 3, so count must not be zero. The filter is sent as the string from toUrlStr.
		return new SearchDoctorListOperation(start / count + 1, mSearchKey, mFilterInfo.toUrlStr(), mSort, getWebOperationCallback(start));
	}

	@Override
	protected G7BaseAdapter getListAdapter() {
		G7BaseAdapter adapter = new DoctorListAdapter(this, getActivity());
		// Items of class KeySearchDoctorItem are drawn with KeySearchDoctorListViewHolder.
		adapter.setHolderForObject(KeySearchDoctorResult.KeySearchDoctorItem.class, KeySearchDoctorListViewHolder.class);
		return adapter;
	}

	public void refresh(FindDoctorFilterInfo mFilterInfo, String mSort, String mSearchKey) {
		this.mFilterInfo = mFilterInfo;
		this.mSort = mSort;
		this.mSearchKey = mSearchKey;
		// Runs after all three fields are replaced, so the reload uses the new query; the
		// parameters shadow the fields, hence the this. prefix.
		forceReload();
	}

}
