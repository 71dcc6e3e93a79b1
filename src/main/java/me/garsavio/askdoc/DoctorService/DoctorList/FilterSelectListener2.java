/*
 * Receives a filter choice from DoctorFilterFragment, copies the clinic id and sort into the
 * volunteer-inquiry activity, and then asks the activity to rebuild its doctor list fragment.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

final class FilterSelectListener2 implements DoctorFilterFragment.OnFilterSelectedListener {
    final DocListVolunteerInquiryActivity activity;

    FilterSelectListener2(DocListVolunteerInquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClicked(Integer id, String provinceName, String goodAt, String sort) {
        // A null id stands for no clinic filter and is stored as -1; only id and sort are copied
        // to the activity.
        if (id != null) {
            this.activity.mClinicId = id.intValue();
        } else {
            this.activity.mClinicId = -1;
        }
        this.activity.mSort = sort;
        this.activity.refreshDocListFragment();
    }
}
