/*
 * Lists a clinic's schedule as one page with pull-to-refresh and load-more turned off. The request
 * is built from the clinic id, and ClinicScheduleViewHold draws each ClinicScheduleDetail row.
 */
package me.garsavio.family.offlineclinic;

import android.os.Bundle;
import android.view.View;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.network.NetworkOperation;

public class ClinicScheduleFragment extends RemoteDataList2Fragment {

    @IntentArgs(key = "clinic_appoint_info_id")
    protected String mClinicInfoId;

    @Override
    protected void initView(View fragmentView) {
        super.initView(fragmentView);
        enablePullRefresh(false);
        enableLoadMore(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments holding "z13", as the schedule activity sets them; a fragment created
        // without arguments throws NullPointerException here.
        mClinicInfoId = (String) getArguments().get("z13");
    }

    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(this.getActivity());
        adapter.setHolderForObject(ClinicScheduleDetail.class, ClinicScheduleViewHold.class);
        return adapter;
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start, int count) {
        // Only start reaches the request, through the callback; count is not used.
        return new ClinicScheduleRequest(getWebOperationCallback(start), mClinicInfoId);
    }
}
