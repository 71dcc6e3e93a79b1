/*
 * Hosts four filter tabs for the doctor list (location, clinic, sort and service) and holds the
 * shared filter state in mFilterInfo and mSortType. Each tab click logs an event, highlights its
 * label through selectFilter, builds its popup on first use and shows it through PopupHelper with
 * the tapped tab view. The popups get listener objects that are handed this fragment. initView
 * seeds the labels from the passed filter or clinic and, when location permission is valid, starts
 * Locator and registers for its location broadcasts.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.FindDoctorServiceWindow;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.cyutil.garsavio.Locator;
import me.garsavio.cyutil.garsavio.LocationStore;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.ClinicInfo;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.d.PopupHelper;

@ContentView(idStr = "fragment_find_doctor_filter")
public class FindDoctorFilterFragment extends CYDoctorFragment {

    public static final String SORT_TYPE_DEFAULT = "default";
    public static final String SORT_TYPE_NUM = "consult_num";
    public static final String SORT_TYPE_USER_ASSESS = "recommend_rate";
    public static final String SORT_TYPE_SPEED = "speed";

    /**
     * SORT_TYPES and SORT_NAMES are parallel: index i of one names index i of the other, which
     * getSortTypeName and createSortWindow rely on, so both must change together.
     */
    protected static final String[] SORT_TYPES = {SORT_TYPE_DEFAULT, SORT_TYPE_NUM, SORT_TYPE_USER_ASSESS, SORT_TYPE_SPEED};
    private static final String[] SORT_NAMES = {"综合排序", "咨询人次", "好评", "回复速度"};
    @ViewBinding(idStr = "find_doctor_filter_tv_location")
    TextView mLocationText;
    @ViewBinding(idStr = "find_doctor_filter_tv_clinic")
    TextView mClinicText;
    @ViewBinding(idStr = "find_doctor_filter_tv_order")
    public TextView mSortText;
    @ViewBinding(idStr = "find_doctor_filter_tv_service")
    TextView mServiceText;
    @IntentArgs(key = "j7")
    protected ClinicInfo mClinicInfo;
    @IntentArgs(key = "z7")
    protected String mSearchKey;
    @IntentArgs(key = "z12")
    public String mSortType = SORT_TYPE_DEFAULT;
    @IntentArgs(key = "z13")
    public FindDoctorFilterInfo mFilterInfo = new FindDoctorFilterInfo();
    protected String mCurrentLocation = null;
    public FilterTabChangeListener mFilterTabChangeListener;
    private ProvinceCityPopup mLocationFilterWindow = null;
    private ClinicFilterWindow mClinicFilterWindow = null;
    protected SortPopupWindow mFindDoctorSortWindow = null;
    private FindDoctorServiceWindow mServiceWindow = null;

    /**
     * The filter is passed under "z13", the same key the processor reads back into mFilterInfo,
     * while the listener is set directly on the returned fragment rather than in the Bundle.
     */
    public static FindDoctorFilterFragment instantiate(Context context, FragmentManager manager, @IdRes int containerId, Bundle extras,
                                                       FindDoctorFilterInfo filterInfo, FilterTabChangeListener listener) {

        FindDoctorFilterFragment fragment = (FindDoctorFilterFragment) instantiate(context, manager, containerId,
                FindDoctorFilterFragment.class.getName(), null, extras, "z13", filterInfo);
        fragment.setFilterTabChangeListener(listener);
        return fragment;
    }

    public void setFilterTabChangeListener(FilterTabChangeListener listener) {
        mFilterTabChangeListener = listener;
    }

    public static String[] getSortTypes() {
        return SORT_TYPES;
    }

    public static String[] getSortNames() {
        return SORT_NAMES;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // A passed filter shows its clinic_name if set; a null filter is replaced so the popups
        // below can read its fields.
        if (mFilterInfo != null) {
            if (!TextUtils.isEmpty(mFilterInfo.clinic_name)) {
                mClinicText.setText(mFilterInfo.clinic_name);
            }
        } else {
            mFilterInfo = new FindDoctorFilterInfo();
        }

        // A ClinicInfo argument wins over the filter's clinic: its id becomes clinicNo as a
        // string, e.g. 5 becomes "5", and its name replaces the label.
        if (mClinicInfo != null) {
            mFilterInfo.clinicNo = "" + mClinicInfo.getClinicId();
            mClinicText.setText(mClinicInfo.getClinicName());
        }
        initAmap();
    }

    /**
     * Empty hook run before the location popup opens; addSortCount is the matching hook for the
     * sort tab.
     */
    protected void addLocationCount() {
    }

    @ClickResponder(idStr = "find_doctor_filter_layout_location")
    protected void showLocationFilter(View view) {

        addStatistic("地区");
        addLocationCount();

        selectFilter(mLocationText, true);

        // The window is built once; later openings push the current province into it so it matches
        // mFilterInfo after other changes.
        if (mLocationFilterWindow == null) {
            mLocationFilterWindow = new ProvinceCityPopup(getActivity(), mFilterInfo.province, mCurrentLocation);
            mLocationFilterWindow.setLocationChangeListener(new LocationChangedListener(this));
            mLocationFilterWindow.setOnDismissListener(new LocationPopupDismissListener(this));
        } else {
            mLocationFilterWindow.setCurrentProvinceAndNotify(mFilterInfo.province);
        }

        PopupHelper.showPopupWindow(mLocationFilterWindow, view, 0, 0);
    }

    /**
     * City wins when present, otherwise province, otherwise the all-area string. E.g. ("A", "")
     * gives "A", and ("", null) gives the all-area text.
     */
    final String getLocationString(String province, String city) {
        if (TextUtils.isEmpty(city)) {
            if (!TextUtils.isEmpty(province)) {
                return province;
            }
            return getString(AppResourceIds.StringRes2.all_area);
        }
        return city;
    }

    @ClickResponder(idStr = "find_doctor_filter_layout_clinic")
    protected void showClinicFilter(View view) {

        addStatistic("科室");

        selectFilter(mClinicText, true);

        // Built once with the clinicNo of the first opening; unlike the location window it is not
        // refreshed on later openings.
        if (mClinicFilterWindow == null) {
            mClinicFilterWindow = new ClinicFilterWindow(getActivity(), mFilterInfo.clinicNo);
            mClinicFilterWindow.setOnDismissListener(new ClinicPopupDismissListener(this));
            mClinicFilterWindow.setClinicChangeListener(new ClinicChangedListener(this));
        }

        PopupHelper.showPopupWindow(mClinicFilterWindow, view, 0, 0);
    }

    /**
     * Overriding this lets a subclass supply its own sort window; showSortFilter calls it only on
     * the first opening.
     */
    protected SortPopupWindow createSortWindow(Context context, String sortType) {
        return new SortPopupWindow(context, sortType, SORT_TYPES, SORT_NAMES);
    }

    protected void addSortCount() {
    }

    @ClickResponder(idStr = "find_doctor_filter_layout_sort")
    protected void showSortFilter(View view) {
        addStatistic("排序");
        addSortCount();

        selectFilter(mSortText, true);

        if (mFindDoctorSortWindow == null) {
            mFindDoctorSortWindow = createSortWindow(getActivity(), mSortType);
            mFindDoctorSortWindow.setFilterTabChangeListener(new SortTabChangeListener(this));
            mFindDoctorSortWindow.setOnDismissListener(new SortPopupDismissListener(this));
        }

        PopupHelper.showPopupWindow(mFindDoctorSortWindow, view, 0, 0);
    }

    @ClickResponder(idStr = "find_doctor_filter_layout_service")
    protected void showServiceFilter(View view) {
        addStatistic("筛选");
        selectFilter(mServiceText, true);

        if (mServiceWindow == null) {
            mServiceWindow = new FindDoctorServiceWindow(getActivity(), mFilterInfo.mServiceTypeList);
            mServiceWindow.setFilterTabChangeListener(new FilterInfoChangeListener(this));
            mServiceWindow.setOnDismissListener(new ServicePopupDismissListener(this));
        }

        PopupHelper.showPopupWindow(mServiceWindow, view, 0, 0);
    }

    /**
     * true gives green text with an up arrow, false gives gray text with a down arrow, both set as
     * the right-hand drawable.
     */
    public void selectFilter(TextView text, boolean isSelected) {
        text.setTextColor(getResources().getColor(
                isSelected ? AppResourceIds.ColorIds.text_green_2 : AppResourceIds.ColorIds.text_gray_3));
        text.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(
                isSelected ? AppResourceIds.DrawableIds.green_arrow_up : AppResourceIds.DrawableIds.black_arrow_down
        ), null);
    }

    /**
     * Linear scan over the parallel arrays; a null or unknown type returns the empty string rather
     * than failing, since equals is called on the array entry.
     */
    public String getSortTypeName(String sortType) {
        for (int i = 0; i < SORT_TYPES.length; ++i) {
            if (SORT_TYPES[i].equals(sortType)) {
                return SORT_NAMES[i];
            }
        }
        return "";
    }

    public interface FilterTabChangeListener {
        void onFilterTabChanged(FindDoctorFilterInfo info, String sortType);
    }

    /**
     * Without a valid location permission neither Locator nor the receiver is set up, so no
     * location broadcasts reach this fragment.
     */
    protected void initAmap() {
        if (LocationStore.isPermissionValid(GarsavioApp.getAppContext())) {
            Locator.setup(this.getFragmentManager());
            this.registerActivityBroadcastReceiver("me.garsavio.cyutil.garsavio.Locator.LOCATION_CHANGED", new LocationReceiver(this));
        }
    }

    /**
     * Logs a DoctorSearchTabClick event whose from_type is the tab label passed by each show
     * method.
     */
    private void addStatistic(String fromType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("source_type", "garsavio_app");
        params.put("from_type", fromType);
        EventLogger.getInstance(getActivity()).addEvent("DoctorSearchTabClick", params);
    }
}
