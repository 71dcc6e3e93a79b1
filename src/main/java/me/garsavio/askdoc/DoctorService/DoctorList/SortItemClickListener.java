/*
 * Passes the tapped row's position straight to the fragment's setSortView, so the row order has to
 * match the sort options that method expects.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.AdapterView;

final class SortItemClickListener implements AdapterView.OnItemClickListener {
    final DoctorFilterFragment fragment;

    SortItemClickListener(DoctorFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.fragment.setSortView(position);
    }
}
