/*
 * Shows a paged, refreshable list of experts for the user's city and location, filtered by county,
 * time and department. initView reads the city and coordinates from preferences before setting up
 * the list. Each page request turns the current filters and location into an ExpertListOperation,
 * and ExpertViewHolder draws each ExpertDetail row. Row clicks go to ExpertItemClickListener.
 */
package me.garsavio.family.offlineclinic;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.cyutil.garsavio.AppPreferences;
import me.garsavio.family.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;

public class FindExpertFragment extends RemoteDataList2Fragment {
    protected String mCity = "";//得到选定的城市，如果没有选定则是定位城市
    protected double mLatitude = 0;
    protected double mLongitude = 0;
    private String mTime = "";
    private String mConty = "";
    private String mDepartment = "";

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Location is loaded here, on each view creation, rather than once in onCreate.
        initData();

        getListView().setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getListView().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        setEmptyContent(getString(AppResourceIds.StringRes2.offline_clinic_city_doc_list_empty_tips));
    }

    private void initData() {
        String gisCity = AppPreferences.getLocationCity(getAppContext());
        String userSelectCity = AppPreferences.getUserSelectCity(getAppContext());
        if (!TextUtils.isEmpty(userSelectCity)) {
            mCity = userSelectCity;
        } else {
            mCity = gisCity;
        }
        Pair<Double, Double> dSelectedLatlng = AppPreferences.getLatLon(getAppContext());
        mLatitude = dSelectedLatlng.first;
        mLongitude = dSelectedLatlng.second;
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start, int count) {
        // The page number is start / count + 1, so start 30 with count 15 gives page 3. The
        // argument order differs from ClinicListOperation: time, county and department come before
        // the coordinates.
        return new ExpertListOperation(start / count + 1, mCity, mTime, mConty, mDepartment,
                mLatitude, mLongitude, getWebOperationCallback(start));
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(ExpertDetail.class, ExpertViewHolder.class);
        return adapter;
    }

    public void resetConty(String conty) {
        // A changed county value swaps the empty message to the generic one and reloads; an equal
        // value does nothing.
        if (!conty.equals(mConty)) {
            this.mConty = conty;
            setEmptyContent(getString(AppResourceIds.StringRes2.no_content));
            forceReload();
        }
    }

    public void resetTime(String time) {
        // Same change check and reload as resetConty, applied to the time filter.
        if (!time.equals(mTime)) {
            this.mTime = time;
            setEmptyContent(getString(AppResourceIds.StringRes2.no_content));
            forceReload();
        }
    }

    public void resetDepartment(String department) {
        // Same change check and reload as resetConty, applied to the department filter.
        if (!department.equals(mDepartment)) {
            this.mDepartment = department;
            setEmptyContent(getString(AppResourceIds.StringRes2.no_content));
            forceReload();
        }
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new ExpertItemClickListener(this);
    }
}
