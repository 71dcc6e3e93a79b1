/*
 * Paged list of ClinicDoctorDetail rows loaded over the network and filtered by clinic number and
 * sort order. The base list class asks this class for the adapter, the click listener and one
 * network operation per page. refresh changes the filters and, once the views exist, scrolls to
 * the top and schedules a reload.
 */
package me.garsavio.askdoc.DoctorService;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.DoctorService.DoctorList.ClinicDoctorViewHolder2;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkOperation;

public class DocListVolunteerInquriyFragment extends RemoteDataList2Fragment {

    private String mSort = "default";
    private int mClinicNo = -1;

    /**
     * Set by initView, so refresh touches the list view only after it has been created.
     */
    private boolean mInited = false;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mInited = true;
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(ClinicDoctorDetail.class, ClinicDoctorViewHolder2.class);
        return adapter;
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start, int numPerPage) {
        // Turns an item offset into a 1-based page number. Start 0 gives page 1, start 40 with 20
        // per page gives page 3, and start 25 rounds down to page 2. numPerPage must not be zero.
        int page = (start / numPerPage) + 1;
        return new GetDocListVolunteerInquiryOperation(page, mSort, mClinicNo, getWebOperationCallback(start));
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new DocListInquiryItemClickListener(this);
    }

    /**
     * Only stores the value. Nothing reloads here; the next page request uses it.
     */
    public void setSort(final String sort){
        mSort = sort;
    }

    public void setClinicNo(final int clinicNo){
        mClinicNo = clinicNo;
    }

    public void refresh(final int clinicNo, final String sort){
        boolean isChanged = false;
        if (mClinicNo != clinicNo) {
            isChanged = true;
            mClinicNo = clinicNo;
        }
        if (!TextUtils.equals(mSort, sort)) {
            isChanged = true;
            mSort = sort;
        }
        // Before initView, new values are stored but nothing is reloaded, so the first load
        // already uses them.
        if (isChanged && mInited) {
            getListView().setSelection(0);
            getListView().postDelayed(new DocListReloadRunnable(this), 50);
        }
    }

}
