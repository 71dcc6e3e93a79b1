/*
 * Builds a filter bar with clinic, good-at, province and sort rows, where tapping a row opens a
 * popup list beneath the fragment. The current selection of each row lives in its label's text and
 * tag. After a pick, the tags are read back and sent to OnFilterSelectedListener as clinic id,
 * province, good-at tag and sort type. The row enable flags and the short sort mode should be set
 * before the view is built or a popup opens. The province choice is also saved to preferences on
 * every pick and when the view is destroyed.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.G7Annotation.Fragment.G7Fragment;
import java.util.Arrays;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.askdoc.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ClinicInfo;
import me.garsavio.model.data.ClinicManager;
import me.garsavio.widget.d.PopupHelper;

@ContentView(idStr = "fragment_filter")
public class DoctorFilterFragment extends G7Fragment {

    /**
     * Parallel to SORT_TYPE: the name at index i is the label shown, and the type at the same
     * index goes into the sort label's tag.
     */
    protected static final String[] SORT_NAME = new String[]{
            "智能排序", "三甲医院", "评价最高"
    };

    protected static final String[] SORT_TYPE = new String[]{
            "default", "grade_3a", "user_assess"
    };

    /**
     * The short arrays are the first two entries of the full ones, so indices 0 and 1 mean the
     * same sort in both modes.
     */
    protected static final String[] SORT_NAME_SMALL = new String[]{
            "智能排序", "三甲医院"
    };

    protected static final String[] SORT_TYPE_SMALL = new String[]{
            "default", "grade_3a"
    };

    /**
     * Entry 0 is the fallback label used for an empty province and the initial selection. Popup
     * positions index this array directly.
     */
    public static final String[] PROVINCE = new String[]{
            "全部地区", "北京", "浙江", "江苏", "山东", "广东", "上海", "辽宁", "天津", "重庆", "四川", "河北", "河南", "湖北", "湖南",
            "福建", "吉林", "陕西", "安徽", "黑龙江", "山西", "贵州", "江西", "海南", "西藏", "新疆", "内蒙古", "青海", "甘肃", "宁夏",
            "云南", "广西", "香港", "澳门", "台湾"
    };

    /**
     * Filled in onCreate with ClinicManager's clinics plus the ClinicInfo.getAllClinicInfo entry
     * at index 0. It backs both the clinic popup and id lookups.
     */
    private ArrayList<ClinicInfo> mClinicInfoList = new ArrayList<ClinicInfo>();

    @ViewBinding(idStr = "filter_tv_clinic")
    protected TextView mClinicNameView;
    @ViewBinding(idStr = "filter_layout_goot_at")
    protected ViewGroup mGoodAtLayout;
    @ViewBinding(idStr = "filter_tv_good_at")
    protected TextView mGoodAtNameView;
    @ViewBinding(idStr = "filter_layout_province")
    protected ViewGroup mProvinceLayout;
    @ViewBinding(idStr = "filter_tv_province")
    protected TextView mProvinceNameView;
    @ViewBinding(idStr = "filter_layout_sort")
    protected ViewGroup mSortLayout;
    @ViewBinding(idStr = "filter_tv_sort")
    protected TextView mSortNameView;
    /**
     * When true, the sort popup and setSortView both use the two-entry arrays, so a popup position
     * always maps to a valid pair.
     */
    private boolean isSortSmall = false;

    /**
     * Row visibility flags, applied in initView and immediately by the enable methods when the row
     * view is already bound.
     */
    protected boolean mGoodAtEnable = false;
    protected boolean mProvinceEnable = false;
    protected boolean mSortEnable = true;

    OnFilterSelectedListener mListener;

    OnPopupListener mOnPopupListener;
    /**
     * Holds the most recently opened popup. Item click handlers dismiss it, and each opened row
     * replaces it.
     */
    PopupWindow mSpinner;

    /**
     * Returns the shared static array itself, so changing its elements changes the fragment's
     * labels too.
     */
    public static String[] getSortName() {
        return SORT_NAME;
    }

    public static String[] getSortType() {
        return SORT_TYPE;
    }

    public interface OnFilterSelectedListener {
        void onClicked(Integer clinicId, String provinceName, String goodAtDiseaseId, String sortType);
    }

    public interface OnPopupListener {
        void onShow(View layoutView);

        void onDismiss();
    }

    /**
     * Must be called before the sort popup opens. Index 0 is the same in both modes, so the
     * initial label is unaffected.
     */
    public void setIsSortSmall(boolean isSortSmall) {
        this.isSortSmall = isSortSmall;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mClinicInfoList.addAll(ClinicManager.getClinicList());
        // Inserted after the addAll, so the clinic entries shift by one and popup position 0 is
        // this entry.
        mClinicInfoList.add(0, ClinicInfo.getAllClinicInfo(getActivity()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Persists the province label's tag, which initView sets to a non-empty name, under the
        // same key used when a province is picked.
        PreferenceUtils.set(getActivity(), "me.garsavio.model.app.PK.KEY_PROVINCE", getProvince());
    }

    @Override
    protected void initView(View fragmentView) {
        super.initView(fragmentView);
        // The view always starts from defaults (the first province and sort 0), not from the saved
        // province.
        setProvinceView(PROVINCE[0]);
        setSortView(0);

        // Applies enable flags that may have been set before the views were bound.
        mGoodAtLayout.setVisibility(mGoodAtEnable ? View.VISIBLE : View.GONE);
        mProvinceLayout.setVisibility(mProvinceEnable ? View.VISIBLE : View.GONE);
        mSortLayout.setVisibility(mSortEnable ? View.VISIBLE : View.GONE);
    }

    @ClickResponder(idStr = "filter_layout_clinic")
    protected void onClinicLayoutClicked(View layoutView) {
        if (null != mOnPopupListener) {
            mOnPopupListener.onShow(layoutView);
        }
        onFilterLayoutClicked(mClinicNameView, mClinicInfoList, ClinicInfo.class, ClinicFilterViewHolder.class,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reads the item from the popup's own adapter, so position 0 yields the
                        // entry inserted in onCreate.
                        ClinicInfo clinicInfo = (ClinicInfo) ((G7BaseAdapter) parent.getAdapter()).getItem(position);
                        setClinicView(clinicInfo.getClinicId());
                        if (null != mListener) {
                            // Every listener call sends all four current values read from the view
                            // tags. The good-at tag may be null.
                            mListener.onClicked(getClinicId(), getProvince(), (String) mGoodAtNameView.getTag(),
                                    (String) mSortNameView.getTag());
                        }
                        // The popup is dismissed after the listener runs, so the listener still
                        // sees it open.
                        mSpinner.dismiss();
                    }
                });
    }

    @ClickResponder(idStr = "filter_layout_goot_at")
    protected void onGoodAtLayoutClicked(View layoutView) {
        if (null != mOnPopupListener) {
            mOnPopupListener.onShow(layoutView);
        }
        // The good-at row uses its own popup type anchored at the tapped row, instead of the
        // shared list popup anchored at the fragment root.
        mSpinner = new GoodAtKindSelectListener(this, getActivity());
        mSpinner.setOnDismissListener(new PopupDismissListener(this));
        PopupHelper.showPopupWindow(mSpinner, layoutView, 0, 1);
        // Highlights the good-at label in green with an up arrow while its popup is shown.
        mGoodAtNameView.setTextColor(getResources().getColor(R.color.text_green_4));
        mGoodAtNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.green_arrow_up, 0);
    }

    @ClickResponder(idStr = "filter_layout_province")
    protected void onProvinceLayoutClicked(View layoutView) {
        if (null != mOnPopupListener) {
            mOnPopupListener.onShow(layoutView);
        }
        onFilterLayoutClicked(mProvinceNameView, Arrays.asList(PROVINCE), String.class, ProvinceFilterViewHolder.class,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Valid because the popup list was built from PROVINCE in the same order.
                        setProvinceView(PROVINCE[position]);
                        if (null != mListener) {
                            mListener.onClicked(getClinicId(), getProvince(), (String) mGoodAtNameView.getTag(),
                                    (String) mSortNameView.getTag());
                        }
                        // Saved right away as well as in onDestroyView, so the choice persists
                        // even if the view is never destroyed normally.
                        PreferenceUtils.set(getActivity(), "me.garsavio.model.app.PK.KEY_PROVINCE", PROVINCE[position]);
                        mSpinner.dismiss();
                    }
                });
    }

    @ClickResponder(idStr = "filter_layout_sort")
    protected void onSortLayoutClicked(View layoutView) {
        if (null != mOnPopupListener) {
            mOnPopupListener.onShow(layoutView);
        }
        // Uses the same flag as setSortView, so position 1 of a two-item popup maps to entry 1 of
        // the short arrays.
        onFilterLayoutClicked(mSortNameView, Arrays.asList(isSortSmall ? SORT_NAME_SMALL : SORT_NAME), String.class,
                SortFilterViewHolder.class, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        setSortView(position);
                        if (null != mListener) {
                            mListener.onClicked(getClinicId(), getProvince(), (String) mGoodAtNameView.getTag(),
                                    (String) mSortNameView.getTag());
                        }
                        mSpinner.dismiss();
                    }
                });
    }

    /**
     * Builds an adapter that renders items of type t with the given holder, fills a focusable
     * popup as wide as the fragment's root view, and highlights the indicator. The popup is shown
     * at offset 0, 1 from the fragment root. The caller's item listener is handed to
     * SpinnerItemClickListener rather than set on the list directly.
     */
    protected <T> void onFilterLayoutClicked(TextView spinnerIndicator, List dataList, Class<T> t,
                                             Class<? extends G7ViewHolder<T>> viewHolderClass, AdapterView.OnItemClickListener listener) {
        G7BaseAdapter spinnerAdapter = new G7BaseAdapter(getActivity());
        spinnerAdapter.setHolderForObject(t, viewHolderClass);
        spinnerAdapter.addGroup(dataList, "");
        View spinnerView = getActivity().getLayoutInflater().inflate(R.layout.filter_spinner, null);
        ListView spinnerList = (ListView) spinnerView.findViewById(R.id.filter_spinner_list);
        spinnerList.setAdapter(spinnerAdapter);
        spinnerList.setOnItemClickListener(new SpinnerItemClickListener(this, listener));
        mSpinner = new PopupWindow(spinnerView, getView().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mSpinner.setOutsideTouchable(true);
        // Gives the popup a background drawable, which PopupWindow needs on older Android versions
        // before outside touches can dismiss it.
        mSpinner.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mSpinner.setOnDismissListener(new ArrowResetDismissListener(this, spinnerIndicator));
        spinnerIndicator.setTextColor(getResources().getColor(R.color.text_green_4));
        spinnerIndicator.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.green_arrow_up, 0);
        PopupHelper.showPopupWindow(mSpinner, getView(), 0, 1);

        spinnerView.setOnClickListener(new SpinnerCloseClickListener(this));
    }

    /**
     * An id not found in mClinicInfoList leaves both label and tag unchanged. For example, with no
     * clinic carrying id 5, setClinicView(5) does nothing.
     */
    public void setClinicView(int clinicId) {
        ClinicInfo clinic = getClinicInfo(clinicId);
        if (clinic != null) {
            mClinicNameView.setText(clinic.getClinicName());
            mClinicNameView.setTag(clinic.getClinicId());
        }
    }

    /**
     * Returns the first PROVINCE entry contained in the input. An input made of "北京" plus a suffix
     * returns "北京". Input with no match comes back unchanged, and a null input throws a
     * NullPointerException.
     */
    public String getShortProvinceName(String provinceName) {
        String province = provinceName;
        for (int i = 0; i < PROVINCE.length; i++) {
            if (provinceName.contains(PROVINCE[i])) {
                province = PROVINCE[i];
                break;
            }
        }
        return province;
    }

    /**
     * Null or empty falls back to PROVINCE[0]. Text and tag are set to the same name, and
     * getProvince reads the tag.
     */
    public void setProvinceView(String provinceName) {
        if (TextUtils.isEmpty(provinceName))
            provinceName = PROVINCE[0];
        mProvinceNameView.setText(provinceName);
        mProvinceNameView.setTag(provinceName);
    }

    /**
     * An empty value shows the default string resource and clears the tag, so listeners then
     * receive null as goodAtDiseaseId.
     */
    public void setGoodAtView(String goodAt) {
        if (!TextUtils.isEmpty(goodAt)) {
            mGoodAtNameView.setText(goodAt);
            mGoodAtNameView.setTag(goodAt);
        } else {
            mGoodAtNameView.setText(getActivity().getString(R.string.consultation_doctor_goot_at));
            mGoodAtNameView.setTag(null);
        }
    }

    /**
     * Puts the name in the text and the type in the tag. With short mode on, position 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    final void setSortView(int position) {
        String[] sortNameArray = SORT_NAME;
        String[] sortTypeArray = SORT_TYPE;

        if (isSortSmall) {
            sortNameArray = SORT_NAME_SMALL;
            sortTypeArray = SORT_TYPE_SMALL;
        }
        mSortNameView.setText(sortNameArray[position]);
        mSortNameView.setTag(sortTypeArray[position]);
    }

    /**
     * Shows a full-screen popup filled with the transparent_dark_bg colour at the fragment root
     * and returns it so the caller can dismiss it.
     */
    private PopupWindow showBlackBg() {
        View parent = new View(getActivity());
        parent.setBackgroundColor(getResources().getColor(R.color.transparent_dark_bg));
        PopupWindow blackBg = new PopupWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        PopupHelper.showPopupWindow(blackBg, getView(), 0, 1);
        return blackBg;
    }

    /**
     * Linear search that returns the first clinic whose id matches, or null when none matches.
     */
    private ClinicInfo getClinicInfo(int clinicId) {
        for (ClinicInfo clinic : mClinicInfoList) {
            if (clinic.getClinicId() == clinicId) {
                return clinic;
            }
        }
        return null;
    }

    public void setListener(OnFilterSelectedListener listener) {
        mListener = listener;
    }

    public void setOnPopupListener(OnPopupListener onPopupListener) {
        mOnPopupListener = onPopupListener;
    }

    /**
     * Stores the flag for initView, and updates the row at once if the view is already bound.
     */
    public void enableGoodAtOption(boolean enable) {
        mGoodAtEnable = enable;
        if (null != mGoodAtLayout) {
            mGoodAtLayout.setVisibility(mGoodAtEnable ? View.VISIBLE : View.GONE);
        }
    }

    public void enableProvinceOption(boolean enable) {
        mProvinceEnable = enable;
        if (null != mProvinceLayout) {
            mProvinceLayout.setVisibility(mProvinceEnable ? View.VISIBLE : View.GONE);
        }
    }

    public void enableSortOption(boolean enable) {
        mSortEnable = enable;
        if (null != mSortLayout) {
            mSortLayout.setVisibility(mSortEnable ? View.VISIBLE : View.GONE);
        }
    }

    public int getClinicId() {
        Object id = mClinicNameView.getTag();
        // Before any clinic is chosen the tag is unset, and initView never sets it, so this
        // returns -1 until setClinicView matches an id.
        return id instanceof Integer ? (Integer) id : -1;
    }

    public String getClinicName() {
        return mClinicNameView.getText().toString();
    }

    public String getCurrentSortName() {
        return mSortNameView.getText().toString();
    }

    public String getProvince() {
        // Returns null before initView has run, and a non-empty name afterwards.
        return (String) mProvinceNameView.getTag();
    }
}
