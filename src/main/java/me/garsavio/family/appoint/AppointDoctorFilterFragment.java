/*
 * A filter bar with three tabs: department, area and time. Each tab opens a full-screen popup that
 * is built on its first click and reused afterwards. All three popups are anchored to mRootLayout
 * and styled by setPopupWindow. The department list comes from FamilyLaunchManager's cached data,
 * and the area list from AppointLocationDataManager's cache for mCity. setCity fills that cache
 * remotely, so area filtering depends on setCity having run first. Choices are reported through
 * FilterSelectionListener, which may be unset.
 */
package me.garsavio.family.appoint;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.launch.FamilyLaunchManager;
import me.garsavio.family.launch.FamilyLaunchRequestData;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.widget.d.PopupHelper;

@ContentView(idStr = "fragment_doctor_filter")
public class AppointDoctorFilterFragment extends CYDoctorFragment {
    /**
     * Label of the "all departments" choice.
     */
    public static final String FILTER_ALL_CLINIC = "全部科室";
    public static final String FILTER_ALL_COUNTY = "全部地区";
    /**
     * Label of the "all" entry that getLocationContentView prepends to each non-empty county's
     * department list.
     */
    public static final String FILTER_ALL_DEPART_IN_COUNTY = "全部";
    /**
     * Index 0 is "all" and indices 1 to 7 are Monday to Sunday. The index is passed unchanged to
     * DayPartClickListener, so day 1 means Monday.
     */
    static final String[] FILTER_DAY_WEEK = {"全部", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Whole day, morning and afternoon.
     */
    protected static final String[] FILTER_TIME_PART = {"全天", "上午", "下午"};
    /**
     * Key for every AppointLocationDataManager created here; set by setCity.
     */
    String mCity;
    @ViewBinding(idStr = "filter_tv_clinic")
    TextView mClinicView;
    PopupWindow mClinicWindow;
    private FamilyLaunchManager mLaunchRequest;
    @ViewBinding(idStr = "filter_tv_nearby")
    TextView mLocationView;
    PopupWindow mLocationWindow;
    /**
     * May be null; setCity checks it before calling.
     */
    FilterSelectionListener mOnFilterListener;
    android.widget.PopupWindow.OnDismissListener mLocationDismissListener = new LocationDismissListener(
            this);
    /**
     * 当前根布局在屏幕上的位置
     */
    private int[] mRootLocation;
    /**
     * Anchor passed to PopupHelper for all three popups, and the view whose screen position fills
     * mRootLocation.
     */
    @ViewBinding(idStr = "filter_ll_root")
    LinearLayout mRootLayout;
    private android.widget.PopupWindow.OnDismissListener mTimeDismissListener = new TimeDismissListener(
            this);
    @ViewBinding(idStr = "filter_tv_time")
    TextView mTimeView;
    PopupWindow mTimeWindow;
    private android.widget.PopupWindow.OnDismissListener mClinicDismissListener = new ClinicDismissListener(this);
    View preClickView;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // getClinicContentView reads this manager's cached data, so the department popup can only
        // be built after onViewCreated.
        this.mLaunchRequest = new FamilyLaunchManager();
    }

    /**
     * Reads the department list from a fresh FamilyLaunchManager's cache; with no cached data the
     * list is empty and the label is unchanged. Every entry whose clinicId equals the argument
     * sets the label, so the last match wins. Each entry's clinicId must be non-null for the
     * equals call.
     */
    public void setSelectedClinic(String clinicId) {
        FamilyLaunchRequestData localData = (new FamilyLaunchManager()).getLocalData();
        ArrayList<FamilyLaunchRequestData.DepartmentInfo> list = new ArrayList<>();
        if (localData != null) {
            list = localData.deparmentList;
        }

        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).clinicId.equals(clinicId)) {
                this.mClinicView.setText(list.get(i).name);
            }
        }

    }

    /**
     * The location label is reset to the "nearby" string and remote area data for the city is
     * requested. The listener is then told about the city with empty county and department
     * strings, which means no narrowing below city level. mLocationView must already be bound.
     */
    public void setCity(String city) {
        this.mCity = city;
        this.mLocationView.setText(AppResourceIds.StringRes2.locate_nearby);
        (new AppointLocationDataManager(this.mCity)).getRemoteData(this.getActivity
                (), new LocationDataListener(this));
        if (this.mOnFilterListener != null) {
            this.mOnFilterListener.onSelectLocation(this.mCity, "", "");
        }
    }

    public void setOnFilterListener(FilterSelectionListener filterSelectionListener) {
        this.mOnFilterListener = filterSelectionListener;
    }

    @ClickResponder(idStr = "filter_ll_clinic")
    protected void onClickClinic(View view) {

        // Built only once, so the popup keeps the department data that was cached at the first
        // click.
        if (this.mClinicWindow == null) {
            // -1 is MATCH_PARENT for both width and height; true makes the window focusable.
            this.mClinicWindow = new PopupWindow(this.getClinicContentView(), -1, -1, true);
            this.setPopupWindow(this.mClinicWindow);
            this.mClinicWindow.setOnDismissListener(this.mClinicDismissListener);
        }

        PopupHelper.showPopupWindow(this.mClinicWindow, this.mRootLayout, 0, 0);
        // While the popup is shown, the tab text takes the highlight color and its arrow points
        // up.
        this.mClinicView.setTextColor(getResources().getColor(AppResourceIds.ColorRes2.actionbar_bkg_color_700));
        this.mClinicView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(AppResourceIds.DrawableRes2.doctor_filter_arrow_up), null);
    }

    @ClickResponder(idStr = "filter_ll_nearby")
    protected void onClickNearby(View view) {

        // If no area data is cached for mCity and the popup has never been built, the click is
        // ignored. Clicks made before setCity's remote fetch completes therefore do nothing.
        if (this.mLocationWindow == null && new AppointLocationDataManager(this.mCity).getLocalData() == null) {
            return;
        }
        if (this.mLocationWindow == null) {
            this.mLocationWindow = new PopupWindow(this.getLocationContentView(), -1, -1, true);
            this.setPopupWindow(this.mLocationWindow);
            this.mLocationWindow.setOnDismissListener(this.mLocationDismissListener);
        }

        PopupHelper.showPopupWindow(this.mLocationWindow, this.mRootLayout, 0, 0);
        this.mLocationView.setTextColor(getResources().getColor(AppResourceIds.ColorRes2.actionbar_bkg_color_700));
        this.mLocationView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(AppResourceIds.DrawableRes2.doctor_filter_arrow_up), null);
    }

    @ClickResponder(idStr = "filter_ll_time")
    protected void onClickTime(View view) {

        if (this.mTimeWindow == null) {
            this.mTimeWindow = new PopupWindow(this.getTimeContentView(), -1, -1, true);
            this.setPopupWindow(this.mTimeWindow);
            this.mTimeWindow.setOnDismissListener(this.mTimeDismissListener);
        }

        PopupHelper.showPopupWindow(this.mTimeWindow, this.mRootLayout, 0, 0);
        this.mTimeView.setTextColor(getResources().getColor(AppResourceIds.ColorRes2.actionbar_bkg_color_700));
        this.mTimeView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(AppResourceIds.DrawableRes2.doctor_filter_arrow_up), null);
    }

    /**
     * Records mRootLayout's current screen coordinates into mRootLocation. It then sets the window
     * to accept outside touches, gives it a background drawable, and calls update so the new
     * settings apply.
     */
    final void setPopupWindow(PopupWindow window) {
        this.mRootLocation = new int[2];
        this.mRootLayout.getLocationOnScreen(this.mRootLocation);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(getResources().getDrawable(AppResourceIds.DrawableRes2.trans_stroke_clickable_bkg));
        window.update();
    }

    private View getClinicContentView() {
        // Assumes cached launch data exists; getLocalData returning null would fail here.
        ArrayList<FamilyLaunchRequestData.DepartmentInfo> deparmentList = this.mLaunchRequest.getLocalData().deparmentList;
        FamilyLaunchRequestData.DepartmentInfo info = new FamilyLaunchRequestData.DepartmentInfo();
        info.name = "全部科室";
        // Inserts an "all" entry with no clinicId or icon, so index 0 always means every
        // department.
        deparmentList.add(0, info);
        View view = this.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.layout_online_doctor_filter_popup, null);
        view.findViewById(AppResourceIds.IdRes2.online_popup_ll_fake_bkg).setOnClickListener(new ClinicDismissClickListener(this));
        ScrollView scrollView = (ScrollView) view.findViewById(AppResourceIds.IdRes2.online_popup_sv_container);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        // Five entries or fewer wrap their content; more entries give a
        // fixed-height scrolling box so the popup stays bounded.
        if (deparmentList.size() <= 5) {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = this.getResources().getDimensionPixelSize(AppResourceIds.DimenRes2.filter_popup_height);
        }

        scrollView.setLayoutParams(layoutParams);
        LinearLayout layout = (LinearLayout) view.findViewById(AppResourceIds.IdRes2.online_popup_ll_container);

        for (int i = 0; i < deparmentList.size(); ++i) {
            View cell = this.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.cell_filter_department, null);
            cell.setBackgroundResource(AppResourceIds.DrawableRes2.white_click_gray_bkg);
            WebImageView iconView = (WebImageView) cell.findViewById(AppResourceIds.IdRes2.cell_department_filter_iv_icon);
            // Only the prepended "all" entry gets the bundled icon; the others depend on their
            // icon URL.
            if (i == 0) {
                iconView.setImageResource(AppResourceIds.DrawableRes2.department_icon_all);
            }

            if (!TextUtils.isEmpty(deparmentList.get(i).icon)) {
                iconView.setImageURL((deparmentList.get(i)).icon.replace("https", "http"), this.getActivity());
            }

            ((TextView) cell.findViewById(AppResourceIds.IdRes2.cell_department_filter_tv_content)).setText(deparmentList.get(i).name);
            // The listener gets the whole list and the index, so index 0 can be told apart from a
            // real department.
            cell.setOnClickListener(new DepartmentClickListener(this, deparmentList, i));
            layout.addView(cell);
        }

        return view;
    }

    /**
     * The left column holds the eight day entries. The right column is handed to
     * DayPartClickListener, along with the tapped cell and day index, to fill on demand. Index 0
     * resets the time filter instead.
     */
    private View getTimeContentView() {
        View view = this.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.layout_appoint_doctor_filter_popup, null);
        view.findViewById(AppResourceIds.IdRes2.appoint_popup_ll_fake_bkg).setOnClickListener(new DismissTimeWindowListener(this));
        LinearLayout leftLayout = (LinearLayout) view.findViewById(AppResourceIds.IdRes2.appoint_popup_ll_left_container);
        LinearLayout rightLayout = (LinearLayout) view.findViewById(AppResourceIds.IdRes2.appoint_popup_ll_right_container);

        for (int i = 0; i < FILTER_DAY_WEEK.length; ++i) {
            View cell = this.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.cell_online_doctor_filter, null);
            cell.setBackgroundResource(AppResourceIds.DrawableRes2.trans_enable_gray_bkg);
            ((TextView) cell.findViewById(AppResourceIds.IdRes2.cell_online_filter_tv_content)).setText(FILTER_DAY_WEEK[i]);
            cell.setEnabled(true);
            if (i == 0) {
                cell.setOnClickListener(new ResetTimeFilterListener(this));
            } else {
                cell.setOnClickListener(new DayPartClickListener(this, cell, rightLayout, i));
            }

            leftLayout.addView(cell);
        }

        return view;
    }

    /**
     * A two-column popup with counties on the left. Each county listener gets the right column and
     * the county's data to show its departments. It reads the cached area data without a null
     * check, which onClickNearby guarantees on first build.
     */
    final View getLocationContentView() {
        View view = this.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.layout_appoint_doctor_filter_popup, null);
        view.findViewById(AppResourceIds.IdRes2.appoint_popup_ll_fake_bkg).setOnClickListener(new LocationDismissClickListener(this));
        ScrollView leftScrollView = (ScrollView) view.findViewById(AppResourceIds.IdRes2.appoint_popup_sv_left_container);
        ScrollView rightScrollView = (ScrollView) view.findViewById(AppResourceIds.IdRes2.appoint_popup_sv_right_container);
        LinearLayout leftLayout = (LinearLayout) view.findViewById(AppResourceIds.IdRes2.appoint_popup_ll_left_container);
        LinearLayout rightLayout = (LinearLayout) view.findViewById(AppResourceIds.IdRes2.appoint_popup_ll_right_container);
        ArrayList<AppointDocLocationList.AppointDocLocationInfo> locationList = (new AppointLocationDataManager(this.mCity)).getLocalData().locationList;
        AppointDocLocationList.AppointDocLocationInfo allInfo = new AppointDocLocationList.AppointDocLocationInfo();
        allInfo.nameList = new ArrayList<>();
        allInfo.county = "全部地区";
        // Prepends "all areas" with an empty department list, so it never receives a right-hand
        // "all" entry.
        locationList.add(0, allInfo);
        // 行数取地区数与各地区下科室数中的最大值
        int size = locationList.size();

        for (int i = 0; i < locationList.size(); ++i) {
            AppointDocLocationList.AppointDocLocationInfo info = locationList.get(i);
            View cell = this.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.cell_online_doctor_filter, null);
            cell.setBackgroundResource(AppResourceIds.DrawableRes2.trans_enable_gray_bkg);
            ((TextView) cell.findViewById(AppResourceIds.IdRes2.cell_online_filter_tv_content)).setText(info.county);
            cell.setEnabled(true);
            // The row count is taken before the "all" department entry is added, so that entry is
            // not counted. Example: three counties plus "all areas" give 4. A county with 2
            // departments grows to 3 entries, but size stays 4.
            if (size < info.nameList.size()) {
                size = info.nameList.size();
            }

            // Counties with no departments stay empty rather than getting a lone "all" entry.
            if (info.nameList.size() > 0 && i != 0) {
                AppointDocLocationList.AppointClinicInfo clinicInfo = new AppointDocLocationList.AppointClinicInfo();
                clinicInfo.isMedicare = false;
                clinicInfo.name = "全部";
                info.nameList.add(0, clinicInfo);
            }

            cell.setOnClickListener(new LocationItemClickListener(this, cell, rightLayout, info));
            leftLayout.addView(cell);
        }

        // With fewer than 5 rows, both columns are sized to exactly size × filter_cell_height, for
        // example 4 rows give 4 cell heights. From 5 rows up, the layout's own heights stay.
        if (size < 5) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftScrollView.getLayoutParams();
            layoutParams.height = this.getResources().getDimensionPixelSize(AppResourceIds.DimenRes2.filter_cell_height) * size;
            leftScrollView.setLayoutParams(layoutParams);
            layoutParams = (LinearLayout.LayoutParams) rightScrollView.getLayoutParams();
            layoutParams.height = this.getResources().getDimensionPixelSize(AppResourceIds.DimenRes2.filter_cell_height) * size;
            rightScrollView.setLayoutParams(layoutParams);
        }

        return view;
    }

    /**
     * Receives the three filter choices. In onSelectLocation, empty county or depart strings mean
     * "no restriction", as setCity sends. onSelectTime takes the FILTER_DAY_WEEK index and a
     * time-part label.
     */
    public interface FilterSelectionListener {
        void onSelectDepartment(String department);

        void onSelectLocation(String city, String county, String depart);

        void onSelectTime(int day, String timePart);
    }

}
