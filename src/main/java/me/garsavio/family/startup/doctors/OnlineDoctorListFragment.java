/*
 * Paged remote list of online doctors. Each OnlineDoctorInfo is shown with an
 * OnlineDoctorItemHolder. Every page is fetched with an OnlineDoctorListRequest for the current
 * province. setProvince stores a new filter and forces a full reload.
 */
package me.garsavio.family.startup.doctors;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.model.network.NetworkOperation;

@ContentView(idStr = "fragment_online_doctor_list")
public class OnlineDoctorListFragment extends RemoteDataList2Fragment {
    private String mProvince;

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(OnlineDoctorInfo.class, OnlineDoctorItemHolder.class);
        return adapter;
    }

    public void setProvince(String province){
        mProvince = province;
        forceReload();
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int page, int pageSize) {
        // Turns the base class's page and pageSize into a server page number: with page 0,
        // pageSize 20 and a batch size of 20, calcPage is 1, and page 20 gives 2.
        int calcPage = (page + pageSize) / getBatchSize();
        // The callback is told whether this load is past the first page.
        DoctorListCallback callBack = new DoctorListCallback(this, calcPage > 1);
        return new OnlineDoctorListRequest(callBack, mProvince, calcPage);
    }
}
