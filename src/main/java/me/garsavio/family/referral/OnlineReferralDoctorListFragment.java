/*
 * Shows a refreshable list of doctors a referral can be sent to. Filter fields come from intent
 * arguments or from reloadByFilter. Each load builds a DoctorListOperation from the current field
 * values. OnlineReferralDocHolder binds the rows, and DoctorItemClickListener handles taps.
 */
package me.garsavio.family.referral;

import android.widget.AdapterView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkOperation;

public class OnlineReferralDoctorListFragment extends RemoteDataList2Fragment {
    @IntentArgs(key = "f2")
    String mClinicNo;
    @IntentArgs(key = "second_clinic_no")
    String mSecondClinicNo;
    @IntentArgs(key = "z12")
    String mSortType;
    @IntentArgs(key = "province")
    String mProvince;
    @IntentArgs(key = "city")
    String mCity;
    /**
     * Not a filter: DoctorItemClickListener forwards it to the doctor-selection screen.
     */
    @IntentArgs(key = "z0")
    String mReferralId;

    public OnlineReferralDoctorListFragment() {
    }

    /**
     * Replaces all five filters at once, null included, before onRequestReload, so the next
     * DoctorListOperation is built from these values.
     */
    public void reloadByFilter(String clinicNo, String secondClinicNo, String sortType, String province, String city) {
        this.mClinicNo = clinicNo;
        this.mSecondClinicNo = secondClinicNo;
        this.mSortType = sortType;
        this.mProvince = province;
        this.mCity = city;
        this.onRequestReload();
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int pageIndex, int pageSize) {
        // pageIndex > 0 becomes the callback's loadMore flag. Neither pageIndex nor pageSize is
        // sent to the server.
        return new DoctorListOperation(new DoctorListCallback(this, pageIndex > 0),
                mClinicNo, mSecondClinicNo, mSortType, mProvince, mCity);
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(ClinicDoctorDetail.class, OnlineReferralDocHolder.class);
        return adapter;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new DoctorItemClickListener(this);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }
}
