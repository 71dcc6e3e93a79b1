/*
 * Opens the web page for a tapped hospital row: the row's item comes from the list adapter, and
 * its direct URL goes to the owning fragment.
 */
package me.garsavio.askdoc.DoctorService.hospitallist;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

final class HospitalItemClickListener implements AdapterView.OnItemClickListener {
    final FindHospitalListFragment fragment;

    HospitalItemClickListener(FindHospitalListFragment f) {
        fragment = f;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        Adapter listadapter = adapterview.getAdapter();
        // Reads the item one slot before the tapped position, so position 1 gives item 0.
        FindHospitalList.FindHospitalListItem hospitalItem = (FindHospitalList.FindHospitalListItem) listadapter.getItem(position-1);
        if (hospitalItem != null) {
            fragment.gotoWebView(hospitalItem.directUrl);
        }
    }
}
