/*
 * Opens a clinic from the clinic list. Community clinics open CommunityClinicMainActivity and all
 * other clinics open ClinicMainPageActivity, and both get the clinic id under
 * "clinic_appoint_info_id".
 */
package me.garsavio.family.offlineclinic;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;

final class ClinicItemClickListener implements AdapterView.OnItemClickListener {

    final FindClinicFragment fragment;

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up by the row id cast to int, not by position, so the adapter's ids
        // must equal its item indexes.
        if (((ClinicDetail) this.fragment.mAdapter.getItem((int) id)).isCommunity) {
            NV.o(this.fragment.getActivity(), CommunityClinicMainActivity.class, "clinic_appoint_info_id", ((ClinicDetail) this.fragment.mAdapter.getItem((int) id)).id);
            return;
        }
        NV.o(this.fragment.getActivity(), ClinicMainPageActivity.class, "clinic_appoint_info_id", ((ClinicDetail) this.fragment.mAdapter.getItem((int) id)).id);
    }

    ClinicItemClickListener(FindClinicFragment findClinicFragment) {
        this.fragment = findClinicFragment;
    }
}
