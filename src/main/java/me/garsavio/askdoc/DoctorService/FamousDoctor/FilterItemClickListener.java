/*
 * Handles a choice in a filter popup: it gives the adapter item to the fragment, forwards the
 * click to the fragment's listener if one is set, then closes the popup.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.view.View;
import android.widget.AdapterView;

final class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final FilterItemFragment fragment;

    FilterItemClickListener(FilterItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = this.fragment.mAdapter.getItem(position);
        this.fragment.onItemSelected(item);
        if(this.fragment.mOnItemClickListener != null) {
            this.fragment.mOnItemClickListener.onItemClick(parent, view, position, id);
        }
        // Dismissing last fires the FilterDismissListener installed by FilterClickListener, which
        // unchecks the filter name view.
        this.fragment.mPopup.dismiss();
    }
}
