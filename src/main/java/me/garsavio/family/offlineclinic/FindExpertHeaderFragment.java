/*
 * Shows the filter header above the expert list. It has three tappable rows (clinic area,
 * department, time), and each opens a popup picker and turns its label green with an up arrow.
 * Filter options come from the host activity's cached SelectInfoDetail when present, otherwise
 * from an ExpertListOperation request keyed by the current city. The popups exist only after
 * renderSelectView runs, so until then the tap handlers open nothing.
 */
package me.garsavio.family.offlineclinic;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.cyutil.garsavio.AppPreferences;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.widget.d.PopupHelper;

@ContentView(idStr="fragment_offline_clinic_filter")
public class FindExpertHeaderFragment extends CYDoctorNetworkFragment {

    SelectInfoDetail mSelectInfoDetail;
    @ViewBinding(idStr = "offline_clinic_filter_clinic_tv")
    TextView mClinicTv;
    @ViewBinding(idStr = "offline_clinic_filter_department_tv")
    TextView mDepartmentTv;
    @ViewBinding(idStr = "offline_clinic_filter_time_tv")
    TextView mTimeTv;
    /**
     * Set in onAttach and cleared in onDestroy; its mSelectInfoDetail field lets the select info
     * outlive a single fragment instance.
     */
    OfflineClinicListMainActivity mActivity;
    /**
     * Empty until initData runs, then the user's chosen city, or the located city when none was
     * chosen.
     */
    protected String mCity = "";
    private SelectPopupWindow mAreaWindow = null;
    private SelectPopupWindow mDepartmentWindow = null;
    private TimeFilterWindow mTimeFilterWindow;

    @Override
    protected void initView(View currentView) {
        super.initView(currentView);

        initData();
        // Relies on onAttach having already set mActivity, since the host is dereferenced here.
        if (mActivity.mSelectInfoDetail == null) {
            this.loadSelectInfo();
        } else {
            mSelectInfoDetail = mActivity.mSelectInfoDetail;
            this.renderSelectView(mSelectInfoDetail);
        }

    }

    private void initData() {
        String locateCity = AppPreferences.getLocationCity(this.getAppContext());
        String selectCity = AppPreferences.getUserSelectCity(this.getAppContext());
        // TextUtils.isEmpty treats null and empty alike, so either case falls back to the located
        // city.
        if (!TextUtils.isEmpty(selectCity)) {
            this.mCity = selectCity;
        } else {
            this.mCity = locateCity;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        mActivity = (OfflineClinicListMainActivity) activity;
    }

    /**
     * Builds all three popups and wires each one's dismiss and select listeners back to this
     * fragment; countyList feeds the clinic area picker and clinicList feeds the department
     * picker.
     */
    final void renderSelectView(SelectInfoDetail selectInfo) {
        mAreaWindow = new SelectPopupWindow(getActivity(), selectInfo.countyList);
        mAreaWindow.setOnDismissListener(new ClinicFilterDismissListener2(this));
        mAreaWindow.setSelectListener(new ClinicFilterSelectListener2(this));
        mDepartmentWindow = new SelectPopupWindow(getActivity(), selectInfo.clinicList);
        mDepartmentWindow.setOnDismissListener(new DepartmentFilterDismissListener2(this));
        mDepartmentWindow.setSelectListener(new DepartmentFilterSelectListener2(this));
        mTimeFilterWindow = new TimeFilterWindow(getActivity());
        mTimeFilterWindow.setOnDismissListener(new TimeFilterDismissListener2(this));
        mTimeFilterWindow.setSelectListener(new TimeFilterSelectListener2(this));
    }

    private void loadSelectInfo() {
        ExpertListOperation operation = new ExpertListOperation(this.mCity,
                new ExpertHeaderSelectInfoCallback(this, this.getActivity()));
        operation.sendOperation(this.getScheduler());
    }

    /**
     * Replaces missing lists with empty ones so the prepends below cannot hit null. It then stores
     * the result on the activity so a later initView can render without a network load.
     */
    final void processData() {
        if (mSelectInfoDetail.clinicList == null) {
            mSelectInfoDetail.clinicList = new ArrayList<String>();
        }
        if (mSelectInfoDetail.countyList == null) {
            mSelectInfoDetail.countyList = new ArrayList<String>();
        }
        // Prepend the default filter label to each list
        mSelectInfoDetail.clinicList.add(0, this.getResources().getString(AppResourceIds.StringRes2.offline_clinic_filter_department));
        mSelectInfoDetail.countyList.add(0, this.getResources().getString(AppResourceIds.StringRes2.offline_clinic_filter_clinic));
        mActivity.mSelectInfoDetail = this.mSelectInfoDetail;
    }

    /**
     * When data is missing, returns false and starts a load, so a tap before the data arrives
     * triggers a request instead of opening a popup.
     */
    public boolean checkData() {
        if (mSelectInfoDetail == null) {
            loadSelectInfo();
            return false;
        }
        return true;
    }

    @ClickResponder(idStr = "offline_clinic_filter_clinic_layout")
    protected void showClinicFilter(View parentView) {
        // The window null check covers the gap where mSelectInfoDetail is set but renderSelectView
        // has not yet built the popups.
        if (checkData() &&
                mAreaWindow != null) {
            selectFilter(mClinicTv,true);
            // Anchors the popup under the tapped row with x offset 0 and a y offset of half a dp
            // in pixels, for example about 1 px at 2x density.
            PopupHelper.showPopupWindow(mAreaWindow, parentView, 0, AppUtils.dpToPx(getActivity(), 0.5f));
        }
    }

    @ClickResponder(idStr = "offline_clinic_filter_department_layout")
    protected void showDepartmentFilter(View parentView) {
        if (checkData() &&
                mDepartmentWindow != null) {
            selectFilter(mDepartmentTv, true);
            PopupHelper.showPopupWindow(mDepartmentWindow, parentView, 0, AppUtils.dpToPx(getActivity(), 0.5f));
        }
    }

    @ClickResponder(idStr = "offline_clinic_filter_time_layout")
    protected void showTimeFilter(View parentView) {
        if (checkData()
                && mTimeFilterWindow != null) {
            selectFilter(mTimeTv, true);
            PopupHelper.showPopupWindow(mTimeFilterWindow, parentView, 0, AppUtils.dpToPx(getActivity(), 0.5f));
        }
    }

    /**
     * When selected, the label uses green text with an up arrow drawn on its right; when not,
     * black text with a down arrow.
     */
    final void selectFilter(TextView filterView, boolean isSelect) {
        filterView.setTextColor(getResources().getColor(isSelect ? AppResourceIds.ColorRes2.text_green_2 : AppResourceIds.ColorRes2.text_black));
        filterView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(isSelect ? AppResourceIds.DrawableRes2.green_arrow_up : AppResourceIds.DrawableRes2.black_arrow_down), null);
    }

    @Override
    public void onDestroy() {
        // Dropping the reference before super.onDestroy stops this fragment from keeping the
        // destroyed activity reachable.
        mActivity = null;
        super.onDestroy();
    }
}
