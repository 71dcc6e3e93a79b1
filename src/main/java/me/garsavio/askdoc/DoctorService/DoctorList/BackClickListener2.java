/*
 * Forwards a view click to the stored activity's onClickBack, passing the clicked view through
 * unchanged; the processor reference is only stored here.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {

    final VolunteerDoctorListActivity$$Processor processor;
    final VolunteerDoctorListActivity actvity;

    BackClickListener2(VolunteerDoctorListActivity$$Processor processor, VolunteerDoctorListActivity activity) {
        super();
        this.processor = processor;
        this.actvity = activity;
    }

    @Override
    public void onClick(View view) {
        this.actvity.onClickBack(view);
    }
}
