/*
 * Opens DoctorQuickFindActivity on click. Unlike DoctorQuickFindClickListener, it hands the
 * fragment itself to NV.o instead of the fragment's activity.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.DoctorList.DoctorQuickFindActivity;

final class DoctorQuickFindFragmentClickListener implements View.OnClickListener {
    final MyDoctorFragment doctorFragment;

    DoctorQuickFindFragmentClickListener(MyDoctorFragment doctorFragment) {
        this.doctorFragment = doctorFragment;
    }

    @Override
    public final void onClick(View v) {
        NV.o(this.doctorFragment, DoctorQuickFindActivity.class);
    }
}
