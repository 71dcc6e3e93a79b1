/*
 * Filter bar for keyword doctor search. It reuses FindDoctorFilterFragment but hides the clinic
 * and service tabs and offers its own five sort orders. The sort popup is built on the first tap
 * and then reused, and its tab changes and dismissal go to listeners that hold this fragment. Sort
 * keys and display labels live in two parallel arrays matched by index.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorFilterFragment;
import me.garsavio.askdoc.DoctorService.DoctorList.SortPopupWindow;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.widget.d.PopupHelper;

@ContentView(idStr = "fragment_key_search_doctor_filter")
public class KeySearchDoctorFilterFragment extends FindDoctorFilterFragment {
	
	/**
	 * Sort keys; KEY_SORT_TYPES lists them in the same order as the labels in KEY_SORT_NAMES.
	 */
	public static final String KEY_SEARCH_DEFAULT = "default";
	public static final String KEY_SEARCH_SERVICE_NUM = "service_num";
	public static final String KEY_SEARCH_PRICE_ASC = "price_asc";
	public static final String KEY_SEARCH_PRICE_DESC= "price_desc";
	public static final String KEY_SEARCH_SPEED = "speed";
	
	@ViewBinding(idStr = "find_doctor_filter_layout_location")		View mLocationView;
	@ViewBinding(idStr = "find_doctor_filter_layout_sort")			View mSortView;
	@ViewBinding(idStr = "find_doctor_filter_layout_clinic")		View mClinicView;
	@ViewBinding(idStr = "find_doctor_filter_layout_service")		View mServiceView;
	
	public String[] KEY_SORT_TYPES = { KEY_SEARCH_DEFAULT, KEY_SEARCH_SERVICE_NUM, KEY_SEARCH_PRICE_ASC, KEY_SEARCH_PRICE_DESC, KEY_SEARCH_SPEED };
	/**
	 * Must keep the same length and order as KEY_SORT_TYPES, since getSortTypeName and the popup
	 * pair them by index.
	 */
	public String[] KEY_SORT_NAMES = { "智能排序", "服务人数优先", "价格从低到高", "价格从高到低", "回复速度优先" };
	
	@Override
	protected void initView(View view) {
		super.initView(view);
		// Runs after super.initView; only the location and sort views stay visible.
		mClinicView.setVisibility(View.GONE);
		mServiceView.setVisibility(View.GONE);
	}

	@Override
	protected SortPopupWindow createSortWindow(Context context, String type) {
		return new SortPopupWindow(context, type, KEY_SORT_TYPES, KEY_SORT_NAMES);
	}
	
	/**
	 * Empty override: a call here does nothing.
	 */
	@Override
	protected void addLocationCount() {
	}

	/**
	 * Also empty, so the call at the start of showSortFilter has no effect.
	 */
	@Override
	protected void addSortCount() {
	}
	
	@Override
	public String getSortTypeName(String typeName) {
		// Linear search: for "price_asc" the match is at index 2 and the third label is returned.
		// An unknown or null type leaves the empty string.
		String name = "";
		for (int ix = 0; ix < KEY_SORT_TYPES.length; ++ix) {
			if (KEY_SORT_TYPES[ix].equals(typeName)) {
				name = KEY_SORT_NAMES[ix];
				break;
			}
		}
		return name;
	}
	
	@Override
	protected void initAmap() {
		// Fills the location text only when it is empty, using the all-area string.
		if(TextUtils.isEmpty(mCurrentLocation)){
			mCurrentLocation = getString(AppResourceIds.StringRes2.all_area);
		}
	}
	
	@Override
	@ClickResponder(idStr = { "find_doctor_filter_layout_sort" })
	protected void showSortFilter(View view) {
		addSortCount();
		selectFilter(mSortText, true);
		// Created on the first tap only, so the window keeps the mSortType in force at that
		// moment; later taps reuse the same window.
		if (mFindDoctorSortWindow == null) {
			mFindDoctorSortWindow = createSortWindow(getActivity(), mSortType);
			mFindDoctorSortWindow.setFilterTabChangeListener(new me.garsavio.askdoc.DoctorService.keysearch.FilterTabChangeListener(this));
			mFindDoctorSortWindow.setOnDismissListener(new FilterDismissListener(this));
		}
		// Anchored to the tapped view with an x offset of 0 and a y offset of 0.5 dp, converted to
		// pixels.
		PopupHelper.showPopupWindow(mFindDoctorSortWindow, view, 0, AppUtils.dpToPx(getActivity(), 0.5f));
	}

}
