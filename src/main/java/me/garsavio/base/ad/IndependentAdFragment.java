/*
 * Shows a vertical list of ads of one type inside a host screen. The type and three display flags
 * come from the constructor and are saved into the instance state bundle. onCreate reads them
 * back, then builds an AdModel for the type with a status listener. Each onResume asks
 * AdShowChecker whether ads of this type may be shown and, if so, starts a model load.
 * refreshFragmentUI replaces the container's children with one CommonAdHolder cell per ad, after
 * stamping the flags and type onto each entry.
 */
package me.garsavio.base.ad;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.base.ad.common.AdShowChecker;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "fragment_independent_ad")
public class IndependentAdFragment extends CYDoctorFragment {
	private static final String tag = IndependentAdFragment.class.getSimpleName();
	
	private AdModel mAdModel;
	
	public static final String SAVE_KEY_AD_TPYE = "independent_ad_type";
	public static final String SAVE_KEY_IS_SHOW_CANCEL = "independent_is_show_cancel";
	public static final String SAVE_KEY_IS_SHOW_DEFAULT = "independent_is_show_default";
	public static final String SAVE_KEY_IS_SHOW_BOTTOM_LINE = "independent_is_show_bottom_line";
	
	@ViewBinding(idStr = "independent_ad_list")
	protected LinearLayout mAdListView;
	
	private String mAdTpye;
	
	//添加一个参数，判断是否需要显示删除按钮
	private boolean mIsShowCancel;
	
	//添加一个参数，判断是否需要显示预设配置（默认带margin）
	private boolean mIsShowDefault;
	
	//控制分割线是否需要显示
	private boolean mIsShowBottomLine;

	public IndependentAdFragment(String adType, boolean isShowCancel, boolean isShowDefault, boolean isShowBottomLine) {
		mAdTpye = adType;
		mIsShowCancel = isShowCancel;
		mIsShowDefault = isShowDefault;
		mIsShowBottomLine = isShowBottomLine;
	}
	
	/**
	 * The no-argument constructor leaves the type null and all flags false until onCreate restores
	 * them from a saved bundle.
	 */
	public IndependentAdFragment() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			mAdTpye = savedInstanceState.getString(SAVE_KEY_AD_TPYE);
			mIsShowCancel = savedInstanceState.getBoolean(SAVE_KEY_IS_SHOW_CANCEL);
			mIsShowDefault = savedInstanceState.getBoolean(SAVE_KEY_IS_SHOW_DEFAULT);
			mIsShowBottomLine = savedInstanceState.getBoolean(SAVE_KEY_IS_SHOW_BOTTOM_LINE);
		}
		
		initData();
	}

	private void initData() {
		mAdModel = new AdModel(mAdTpye);
		mAdModel.setOnModelStatusChangedListener(new AdModelStatusListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		
		loadData();
	}
	
	public void loadData() {
		if (AdShowChecker.canShowAd(getAppContext(), mAdTpye)) {
			// If the model is missing, this call only rebuilds it and does not load; data comes on
			// a later loadData call.
			if (mAdModel != null) {
				mAdModel.loadData();
			} else {
				initData();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString(SAVE_KEY_AD_TPYE, mAdTpye);
		outState.putBoolean(SAVE_KEY_IS_SHOW_CANCEL, mIsShowCancel);
		outState.putBoolean(SAVE_KEY_IS_SHOW_DEFAULT, mIsShowDefault);
		outState.putBoolean(SAVE_KEY_IS_SHOW_BOTTOM_LINE, mIsShowBottomLine);
		super.onSaveInstanceState(outState);
	}
	
	public void refreshFragmentUI(IndependentAdDetail independentAdDetail) {
		// Returns early when the fragment is detached or has no view, or when the response or its
		// list is null; an empty list still clears the container.
		if (!isAdded() || independentAdDetail == null || independentAdDetail.adList == null || getView() == null) {
			return;
		}
		
		try {
			mAdListView.removeAllViews();
			
			for (int i=0; i<independentAdDetail.adList.size(); ++i) {
				CommonAdDetail adDetail = independentAdDetail.adList.get(i);
				adDetail.isShowCancel = mIsShowCancel;
				adDetail.isShowDefault = mIsShowDefault;
				adDetail.isShowBottomLine = mIsShowBottomLine;
				adDetail.adTypeName = mAdTpye;
				
				CommonAdHolder commonAdHolder = new CommonAdHolder();
				View convertView = commonAdHolder.inflateView(getAppContext(), adDetail, null);
				// The cell is inflated with the app context but bound with the activity, which
				// getActivity returns as null once detached; the isAdded check above covers that
				// case.
				commonAdHolder.setData(getActivity(), adDetail);
				
				mAdListView.addView(convertView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
