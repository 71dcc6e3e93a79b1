/*
 * Pages doctors from the network into a list, choosing between a good-at search and a
 * clinic/province listing by the current filters. The filter fields are set through the setters
 * before the fragment loads. Each page request is built from those fields, with its callback
 * wrapped in a DoctorListCallback, and rows are drawn by the configured view-holder class.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.text.TextUtils;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.DoctorService.DoctorListByGoodAtRequest;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkOperation;

public class DoctorListFragment extends RemoteDataList2Fragment {

    @IntentArgs(key = "z4")
    protected String mType;

    @IntentArgs(key = "view_holder_class")
    protected Class<? extends DoctorListViewHolder> mViewHolderClass = DoctorListViewHolder.class;

    protected int mClinicId = -1;
    protected String mProvince;
    protected String mSort;
    protected String mGoodAt;

    /*
     * 此类重写此方法以实现不同的网络请求
     */
    @Override
    protected NetworkOperation getLoadDataWebOperation(int startIndex, int pageSize) {
        // Converts a zero-based start index into a one-based page number: start 40 with page size
        // 20 gives page 3, and start 0 gives page 1.
        int page = (startIndex / pageSize) + 1;
        // The good-at search runs only when there is no type and good-at is non-empty; in that
        // case clinic, province and type are not sent.
        return isGoodAtList() ? new DoctorListByGoodAtRequest(page, mGoodAt, mSort,
                getWebOperationCallback(startIndex))
                : new DoctorListRequest(mClinicId, mProvince, mSort, mType, page,
                        getWebOperationCallback(startIndex));
    }

    @Override
    protected NetworkOperation.OperationListener getWebOperationCallback(int startIndex) {
        // The base listener is kept inside the wrapper, so the base list handling still receives
        // the response.
        NetworkOperation.OperationListener listener = super.getWebOperationCallback(startIndex);
        return new DoctorListCallback(this, getActivity(), listener);
    }

    protected void onOperationExecutedSuccess(GetDoctorListResult result) {
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        // Every ClinicDoctorDetail row uses mViewHolderClass, so a "view_holder_class" extra
        // changes how rows are drawn.
        adapter.setHolderForObject(ClinicDoctorDetail.class, mViewHolderClass);
        return adapter;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return getOnItemClickListener(getActivity(), mType);
    }

    public static  AdapterView.OnItemClickListener getOnItemClickListener(Context context, String type){
        return new ClinicDoctorItemClickListener(type ,context);
    }

    public void setClinicId(int clinicId) {
        this.mClinicId = clinicId;
    }

    public void setProvince(String province) {
        this.mProvince = province;
    }

    public void setSort(String sort) {
        this.mSort = sort;
    }

    public void setGoodAt(String goodAt) {
        this.mGoodAt = goodAt;
    }

    public Class<? extends DoctorListViewHolder> getViewHolderClass() {
        return mViewHolderClass;
    }

    /**
     * True only for the untyped list with a good-at filter, for example type "" with good-at
     * "cardiology".
     */
    final boolean isGoodAtList() {
        return TextUtils.isEmpty(mType) && !TextUtils.isEmpty(mGoodAt);
    }
}
