/*
 * Click handler on a topic row that passes the clicked view's context, ClinicDoctorHomeActivity,
 * the argument arg_service_type set to graph, the stored doctor id and a fixed label to NV.o.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;

final class DoctorDynamicsClickListener implements View.OnClickListener {

	DoctorDynamicsClickListener(DocTopicViewHolder holder, String doctorId) {
		super();
		this.holder = holder;
		this.doctorId = doctorId;
	}
	
	@Override
	public final void onClick(View view) {
		// The context comes from the clicked view, not from the holder, so nothing else needs to
		// be kept for navigation.
		NV.o(view.getContext(), ClinicDoctorHomeActivity.class, "arg_service_type", "graph", "f4", doctorId, "k1", "医生动态");
	}
	
	final DocTopicViewHolder holder;
	final String doctorId;
}
