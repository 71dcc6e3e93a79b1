/*
 * Applies a sort choice to the filter fragment: it stores the sort type, sets or clears the
 * filter's speed flag, updates the sort label and forwards the filter to the fragment's outer
 * listener. It reads only sortBy, which lets SortPopupWindow pass null filter info.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

final class SortTabChangeListener implements FindDoctorFilterFragment.FilterTabChangeListener {
    final FindDoctorFilterFragment fragment;

    SortTabChangeListener(FindDoctorFilterFragment findDoctorFilterFragment) {
        this.fragment = findDoctorFilterFragment;
    }

    @Override // me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorFilterFragment.FilterTabChangeListener
    public final void onFilterTabChanged(FindDoctorFilterInfo findDoctorFilterInfo, String sortBy) {
        this.fragment.mSortType = sortBy;
        // The speed flag lives in mFilterInfo, so it travels with the filter to the outer
        // listener; any other sort type clears it to an empty string.
        if ("speed".equals(this.fragment.mSortType)) {
            this.fragment.mFilterInfo.speed = "speed";
        } else {
            this.fragment.mFilterInfo.speed = "";
        }
        // The label is looked up by sort type name through the fragment's getSortTypeName.
        if (this.fragment.mFilterInfo.speed.equals("speed")) {
            this.fragment.mSortText.setText(this.fragment.getSortTypeName("speed"));
        } else {
            this.fragment.mSortText.setText(this.fragment.getSortTypeName(this.fragment.mSortType));
        }
        if (this.fragment.mFilterTabChangeListener != null) {
            // "speed" is sent to the outer listener as the default sort order
            if ("speed".equals(this.fragment.mSortType)) {
                this.fragment.mFilterTabChangeListener.onFilterTabChanged(this.fragment.mFilterInfo, "default");
            } else {
                this.fragment.mFilterTabChangeListener.onFilterTabChanged(this.fragment.mFilterInfo, this.fragment.mSortType);
            }
        }
    }
}
