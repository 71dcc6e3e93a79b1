/*
 * Paged list of famous doctors loaded from the server, which can be narrowed by city and clinic.
 * Each page load builds a FamousDoctorListRequest from the current filter and wraps the base
 * class's callback in FamousDoctorListCallback. On the first successful load, that callback also
 * hands filter data to the FilterFetchedListener. Rows render through FamousDoctorViewHolder, and
 * clicks go to DoctorItemClickListener.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.widget.AdapterView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.network.NetworkOperation;

public class FamousDoctorListFragment extends RemoteDataList2Fragment {
    FilterFetchedListener mFilterFetchedListener;
    private String mClinicNo = null;
    /**
     * True until the first successful load that finds a listener set; FamousDoctorListCallback
     * reads and clears it.
     */
    boolean mGetFilter = true;
    /**
     * An empty city is still sent as an empty city parameter, while a null clinic sends an empty
     * clinic_no.
     */
    private String mCity = "";

    public interface FilterFetchedListener {
        void onFilterFetched(FamousDoctorListInfo famousDoctorListInfo);
    }

    public void setFilter(String city, String clinicNo) {
        this.mCity = city;
        this.mClinicNo = clinicNo;
        // Stores the filter before reloading so the new request picks it up.
        loadDataList(false, false);
    }

    public void setFilterFetchedListener(FilterFetchedListener mFilterListener) {
        this.mFilterFetchedListener = mFilterListener;
    }

    @Override // me.garsavio.base.fragment.RemoteDataList2Fragment
    protected NetworkOperation getLoadDataWebOperation(int offset, int pageSize) {
        NetworkOperation.OperationListener originlistener = getWebOperationCallback(offset);
        FamousDoctorListCallback listener = new FamousDoctorListCallback(this, getActivity(), originlistener);
        // Turns the offset into a 1-based page number, so offset 40 with pageSize 20 gives page 3;
        // pageSize must be non-zero.
        return new FamousDoctorListRequest(this.mCity, this.mClinicNo, (offset / pageSize) + 1, this.mGetFilter, listener);
    }

    @Override // me.garsavio.base.fragment.RemoteDataList2Fragment
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(FamousDoctorDetail.class, FamousDoctorViewHolder.class);
        return adapter;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new DoctorItemClickListener(this);
    }
}
