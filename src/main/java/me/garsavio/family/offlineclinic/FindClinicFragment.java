/*
 * Shows a paged, refreshable list of clinics for the user's city and location, filtered by county,
 * time and department. onCreate reads the location from preferences once. Each page request builds
 * a ClinicListOperation from that location and the current filter values, and ClinicViewHolder
 * renders each result item. The reset methods change one filter and reload, and a clinic-follow
 * broadcast triggers a refresh.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.cyutil.garsavio.AppPreferences;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.model.network.NetworkOperation;

public class FindClinicFragment extends RemoteDataList2Fragment {

    /**
     * The filter and location fields start empty or zero and are sent as-is until initData or a
     * reset method changes them.
     */
    protected String mCity = "";
    protected double mLatitude = 0;
    protected double mLongitude = 0;
    private String mTime = "";
    private String mConty = "";
    private String mDepartment = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setEmptyContent(getString(AppResourceIds.StringRes2.offline_clinic_city_doc_list_empty_tips));
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        getListView().setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getListView().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    /**
     * A city the user picked wins over the located city; latitude and longitude come from the
     * stored pair either way.
     */
    private void initData() {
        String gisCity = AppPreferences.getLocationCity(getAppContext());
        String userSelcetedCity = AppPreferences.getUserSelectCity(getAppContext());
        if (!TextUtils.isEmpty(userSelcetedCity)) {
            mCity = userSelcetedCity;
        } else {
            mCity = gisCity;
        }
        Pair<Double, Double> dSelectedLatlng = AppPreferences
                .getLatLon(getAppContext());
        mLatitude = dSelectedLatlng.first;
        mLongitude = dSelectedLatlng.second;
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start, int count) {
        // Converts the item offset into a 1-based page number: start 0 with count 20 is page 1,
        // and start 40 with count 20 is page 3.
        return new ClinicListOperation(start / count + 1,
                mCity, mLatitude, mLongitude, mTime, mConty, mDepartment, getWebOperationCallback(start));
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(ClinicDetail.class, ClinicViewHolder.class);
        return adapter;
    }

    public void resetConty(String conty) {
        // Only a changed value triggers a reload, so repeating the current choice costs no
        // request. On a change, the empty message also switches from the city tip to the generic
        // one.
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

    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_CLINIC_FOLLOW")
    protected void isFollowChange(Context context, Intent intent) {
        // Any exception from the refresh is printed and swallowed, so it does not propagate out of
        // the broadcast handler.
        try {
            onRequestRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new ClinicItemClickListener(this);
    }
}
