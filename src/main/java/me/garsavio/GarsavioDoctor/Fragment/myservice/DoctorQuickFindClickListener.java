/*
 * Opens DoctorQuickFindActivity when the view is clicked. It starts the activity through the
 * doctor fragment's host activity rather than through the fragment itself.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.DoctorList.DoctorQuickFindActivity;

final class DoctorQuickFindClickListener implements View.OnClickListener {
    final MyDoctorFragment doctorFragment;

    DoctorQuickFindClickListener(MyDoctorFragment doctorFragment) {
        this.doctorFragment = doctorFragment;
    }

    @Override
    public final void onClick(View v) {
        NV.o(this.doctorFragment.getActivity(), DoctorQuickFindActivity.class);
    }
}
