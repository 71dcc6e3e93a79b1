/*
 * Runs the filter bar above the offline clinic list, where three tabs open popups for county,
 * department and time. The popup choices come from a SelectInfoDetail that is either reused from
 * the host activity or fetched with ExpertListOperation. processData normalizes that data and
 * caches it on the activity, so a recreated header skips the request. Until the data exists,
 * checkData refetches and each tab click is ignored. selectFilter switches a tab label between its
 * highlighted and normal look.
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

@ContentView(idStr = "fragment_offline_clinic_filter")
public class FindClinicHeaderFragment extends CYDoctorNetworkFragment {

    @ViewBinding(idStr = "offline_clinic_filter_clinic_tv")
    TextView mClinicTv;

    @ViewBinding(idStr = "offline_clinic_filter_department_tv")
    TextView mDepartmentTv;

    @ViewBinding(idStr = "offline_clinic_filter_time_tv")
    TextView mTimeTv;

    /**
     * Set in onAttach and cleared in onDestroy; initView and processData dereference it, so they
     * must run while the fragment is attached.
     */
    OfflineClinicListMainActivity mActivity;
    SelectInfoDetail mSelectInfoDetail;

    private SelectPopupWindow mAreaWindow = null;
    private SelectPopupWindow mDepartmentWindow = null;
    private TimeFilterWindow mTimeFilterWindow;

    protected String mCity = "";//得到选定的城市，如果没有选定则是定位城市

    @Override
    protected void initView(View view) {
        super.initView(view);

        initData();

        // onAttach runs before the view is built, so mActivity is already set here.
        if (mActivity.mSelectInfoDetail == null) {
            loadSelectInfo();
        } else {
            mSelectInfoDetail = mActivity.mSelectInfoDetail;
            renderSelectView(mSelectInfoDetail);
        }
    }

    private void initData() {
        String gisCity = AppPreferences.getLocationCity(getAppContext());
        String userSelcetedCity = AppPreferences.getUserSelectCity(getAppContext());
        if (!TextUtils.isEmpty(userSelcetedCity)) {
            mCity = userSelcetedCity;
        } else {
            mCity = gisCity;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be an OfflineClinicListMainActivity; any other activity
        // throws ClassCastException here.
        mActivity = (OfflineClinicListMainActivity) activity;
    }

    /**
     * The county window lists countyList and the department window lists clinicList; the time
     * window needs no data. Until this runs, all three window fields stay null, which the show
     * methods check before opening anything.
     */
    final void renderSelectView(SelectInfoDetail model) {
        mAreaWindow = new SelectPopupWindow(getActivity(), model.countyList);
        mAreaWindow.setOnDismissListener(new ClinicFilterDismissListener(this));
        mAreaWindow.setSelectListener(new ClinicFilterSelectListener(this));

        mDepartmentWindow = new SelectPopupWindow(getActivity(), model.clinicList);
        mDepartmentWindow.setOnDismissListener(new DepartmentFilterDismissListener(this));
        mDepartmentWindow.setSelectListener(new DepartmentFilterSelectListener(this));

        mTimeFilterWindow = new TimeFilterWindow(getActivity());
        mTimeFilterWindow.setOnDismissListener(new TimeFilterDismissListener(this));
        mTimeFilterWindow.setSelectListener(new TimeFilterSelectHandler(this));
    }

    private void loadSelectInfo() {
        ExpertListOperation nop = new ExpertListOperation(mCity, new SelectInfoCallback(this, getActivity()));
        nop.sendOperation(getScheduler());
    }

    /**
     * Replaces missing lists with empty ones, then inserts a label string at index 0 of each, so
     * the popups open with that entry above the real choices. For example, departments [A, B]
     * become [label, A, B]. Storing the result on the activity lets a later initView reuse it
     * without a request.
     */
    final void processData() {
        if (mSelectInfoDetail.clinicList == null) {
            mSelectInfoDetail.clinicList = new ArrayList<String>();
        }
        if (mSelectInfoDetail.countyList == null) {
            mSelectInfoDetail.countyList = new ArrayList<String>();
        }
        mSelectInfoDetail.clinicList.add(0, getResources().getString(AppResourceIds.StringRes2.offline_clinic_filter_department));
        mSelectInfoDetail.countyList.add(0, getResources().getString(AppResourceIds.StringRes2.offline_clinic_filter_clinic));

        mActivity.mSelectInfoDetail = mSelectInfoDetail;
    }

    /**
     * Returns false and starts another request when the selection data has not arrived, so the
     * caller drops the current click.
     */
    public boolean checkData() {
        if (mSelectInfoDetail == null) {
            loadSelectInfo();
            return false;
        } else {
            return true;
        }
    }

    @ClickResponder(idStr = "offline_clinic_filter_clinic_layout")
    protected void showClinicFilter(View view) {
        if (checkData() && mAreaWindow != null) {
            selectFilter(mClinicTv, true);
            // The popup is anchored to the tapped tab with no horizontal offset and a 0.5dp
            // vertical offset converted to pixels.
            PopupHelper.showPopupWindow(mAreaWindow, view,
                    0, AppUtils.dpToPx(this.getActivity(), 0.5f));
        }
    }

    @ClickResponder(idStr = "offline_clinic_filter_department_layout")
    protected void showDepartmentFilter(View view) {
        if (checkData() && mDepartmentWindow != null) {
            selectFilter(mDepartmentTv, true);
            PopupHelper.showPopupWindow(mDepartmentWindow, view,
                    0, AppUtils.dpToPx(this.getActivity(), 0.5f));
        }
    }

    @ClickResponder(idStr = "offline_clinic_filter_time_layout")
    protected void showTimeFilter(View view) {
        if (checkData() && mTimeFilterWindow != null) {
            selectFilter(mTimeTv, true);
            PopupHelper.showPopupWindow(mTimeFilterWindow, view,
                    0, AppUtils.dpToPx(this.getActivity(), 0.5f));
        }
    }

    /**
     * Pressed shows green text with an up arrow, otherwise black text with a down arrow. The arrow
     * is set as the right drawable, and the left, top and bottom drawables are cleared.
     */
    final void selectFilter(TextView tv, boolean isPressed) {
        if (isPressed) {
            tv.setTextColor(getResources().getColor(AppResourceIds.ColorRes2.text_green_2));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                    .getDrawable(AppResourceIds.DrawableRes2.green_arrow_up), null);
        } else {
            tv.setTextColor(getResources().getColor(AppResourceIds.ColorRes2.text_black));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                    .getDrawable(AppResourceIds.DrawableRes2.black_arrow_down), null);
        }
    }

    @Override
    public void onDestroy() {
        // Dropping the activity reference before super.onDestroy stops the fragment from holding
        // the activity after it is destroyed.
        mActivity = null;
        super.onDestroy();
    }
}
