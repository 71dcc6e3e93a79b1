/*
 * Reacts to a filter tab change. It stores the new sort key in the fragment's mSortType, shows
 * that key's display name in mSortText, and then, if the fragment has an outer listener, forwards
 * the change to it. The forwarded filter info is the fragment's own mFilterInfo field, not the
 * callback's argument.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorFilterFragment;
import me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorFilterInfo;

final class FilterTabChangeListener implements FindDoctorFilterFragment.FilterTabChangeListener {
    final KeySearchDoctorFilterFragment fragment;

    FilterTabChangeListener(KeySearchDoctorFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override // me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorFilterFragment.FilterTabChangeListener
    public final void onFilterTabChanged(FindDoctorFilterInfo findDoctorFilterInfo, String sortBy) {
        // The field is set first, so the text lookup and the forwarded call both read the new sort
        // key.
        this.fragment.mSortType = sortBy;
        this.fragment.mSortText.setText(this.fragment.getSortTypeName(this.fragment.mSortType));
        if (this.fragment.mFilterTabChangeListener != null) {
            this.fragment.mFilterTabChangeListener.onFilterTabChanged(this.fragment.mFilterInfo, this.fragment.mSortType);
        }
    }
}
