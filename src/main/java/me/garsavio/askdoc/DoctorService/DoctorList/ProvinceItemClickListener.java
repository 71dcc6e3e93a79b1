package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards a province row tap to the fragment.
 */
final class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final DoctorFilterFragment fragment;

    ProvinceItemClickListener(DoctorFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Position indexes PROVINCE directly; the list must have no header rows.
        this.fragment.setProvinceView(DoctorFilterFragment.PROVINCE[position]);
    }
}
