/*
 * Opens the clinic doctor home page for the tapped doctor in the my-doctor list, passing the
 * doctor's id under f4 and name under f5. Re-checkup doctors also get the graph service type and
 * the is_re_checkup flag. Other doctors are opened through NV.of with an extra launch flag.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;

final class MyDoctorItemClickListener implements AdapterView.OnItemClickListener {
    final MyDoctorFragment doctorFragment;

    MyDoctorItemClickListener(MyDoctorFragment doctorFragment) {
        this.doctorFragment = doctorFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The lookup index is the position minus two, so tapping position 2 reads item 0. Items
        // that are not MyDoctorDetail, null included, are ignored.
        Object item = this.doctorFragment.getListView().getItemAtPosition(position - 2);
        if (item instanceof MyDoctorDetail) {
            MyDoctorDetail doctor = (MyDoctorDetail)item;
            if (doctor.isReCheckup) {
                NV.o(this.doctorFragment.getActivity(), ClinicDoctorHomeActivity.class, "arg_service_type", "graph", "f4", doctor.doctorId, "f5", doctor.name, "is_re_checkup", true);
            } else {
                NV.of(this.doctorFragment.getActivity(), 0x20000, ClinicDoctorHomeActivity.class, "f4", doctor.doctorId, "f5", doctor.name);
            }
        }

    }
}
