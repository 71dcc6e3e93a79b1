/*
 * Lists doctor search results page by page, rebuilding the request from its argument fields each
 * time and drawing each ClinicDoctorDetail with a holder class that the arguments can override.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.widget.AdapterView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkOperation;

/**
 * 医生检索结果列表
 */
public class DoctorSearchFragment extends RemoteDataList2Fragment {

    @IntentArgs(key = "z4")
    protected String mType;

    @IntentArgs(key = "f2")
    protected int mClinicId = -1;

    @IntentArgs(key = "hp12")
    protected String mQuery;

    @IntentArgs(key = "view_holder_class")
    protected Class<? extends DoctorListViewHolder> mViewHolderClass = DoctorListViewHolder.class;

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start, int perpage) {

        // Turns the list offset into a 1-based page number by integer division; e.g. start 0 with
        // perpage 20 gives page 1, start 40 gives page 3, and perpage must not be 0.
        int nextPage = start / perpage + 1;
        // The callback is built from start, tying the response to the offset that was asked for.
        return new DoctorSearchRequest2(mClinicId, mType, mQuery, nextPage, getWebOperationCallback(start));

    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter listAdapter = new G7BaseAdapter(getActivity());
        // Rows use mViewHolderClass, so a caller can swap the row holder through the
        // "view_holder_class" argument.
        listAdapter.setHolderForObject(ClinicDoctorDetail.class, mViewHolderClass);
        return listAdapter;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        // Item taps are handled by DoctorListFragment's shared listener, chosen by mType.
        return DoctorListFragment.getOnItemClickListener(this.getActivity(), mType);
    }

}
