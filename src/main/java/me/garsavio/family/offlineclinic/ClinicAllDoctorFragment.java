/*
 * Paged list of one clinic's doctors that loads more rows on scroll but has no pull-to-refresh.
 * Each FamousDoctorListDetail is shown through ClinicAllDoctorViewHold.
 */
package me.garsavio.family.offlineclinic;

import android.os.Bundle;
import android.view.View;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.network.NetworkOperation;

public class ClinicAllDoctorFragment extends RemoteDataList2Fragment{

    @IntentArgs(key = "clinic_appoint_info_id") protected String mClinicInfoId;

    @Override
    protected void initView(View view){
        super.initView(view);
        this.enablePullRefresh(false);
        this.enableLoadMore(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // Takes the clinic id from the z13 argument that AllDoctorListActivity sets, replacing any
        // value already in mClinicInfoId.
        this.mClinicInfoId = (String) bundle.get("z13");
    }

    @Override
    protected G7BaseAdapter getListAdapter() {

        G7BaseAdapter adapter = new G7BaseAdapter(this.getActivity());
        adapter.setHolderForObject(FamousDoctorListDetail.class, ClinicAllDoctorViewHold.class);
        return adapter;
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start, int limit) {
        NetworkOperation.OperationListener cb = this.getWebOperationCallback(start);
        // Converts the row offset to a 1-based page number: start 0 with limit 20 gives page 1,
        // and start 40 gives page 3.
        int page = start / limit + 1;
        return new ClinicDoctorListOperation(page, cb, this.mClinicInfoId);
    }
}
