/*
 * Handles a tap on a doctor row by reading the tapped ClinicDoctorDetail. It passes the fragment's
 * mReferralId under "z0" and the doctor's mDoctorId under "f4" to NV.o, with
 * OnlineReferralSelectDocActivity as the class argument; those are the keys its processor reads
 * back.
 */
package me.garsavio.family.referral;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

final class DoctorItemClickListener implements AdapterView.OnItemClickListener {
    final OnlineReferralDoctorListFragment fragment;

    DoctorItemClickListener(OnlineReferralDoctorListFragment parent) {
        this.fragment = parent;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is reduced by one before lookup, so a tap at position 1 reads adapter
        // item 0.
        ClinicDoctorDetail detail = (ClinicDoctorDetail) this.fragment.getListView().getItemAtPosition(position - 1);
        NV.o(this.fragment, OnlineReferralSelectDocActivity.class, "z0", this.fragment.mReferralId, "f4", detail.mDoctorId);
    }
}
