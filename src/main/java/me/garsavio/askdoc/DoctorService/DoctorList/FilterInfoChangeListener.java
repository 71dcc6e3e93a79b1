/*
 * Merges a filter-tab change into the filter fragment's own mFilterInfo and then notifies the
 * fragment's outer listener, if one is set.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

final class FilterInfoChangeListener implements FindDoctorFilterFragment.FilterTabChangeListener {
    final FindDoctorFilterFragment fragment;

    FilterInfoChangeListener(FindDoctorFilterFragment findDoctorFilterFragment) {
        this.fragment = findDoctorFilterFragment;
    }

    @Override // me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorFilterFragment.FilterTabChangeListener
    public final void onFilterTabChanged(FindDoctorFilterInfo findDoctorFilterInfo, String sortBy) {
        // Only the expert flag, service type list and price list are copied over, so the speed
        // field set by the sort tab keeps its value. The lists are shared by reference, not
        // copied.
        this.fragment.mFilterInfo.mIsExpert = findDoctorFilterInfo.mIsExpert;
        this.fragment.mFilterInfo.mServiceTypeList = findDoctorFilterInfo.mServiceTypeList;
        this.fragment.mFilterInfo.mPriceList = findDoctorFilterInfo.mPriceList;
        if (this.fragment.mFilterTabChangeListener != null) {
            // Sends the fragment's merged filter and its stored mSortType; the sortBy argument is
            // not forwarded.
            this.fragment.mFilterTabChangeListener.onFilterTabChanged(this.fragment.mFilterInfo, this.fragment.mSortType);
        }
    }
}
