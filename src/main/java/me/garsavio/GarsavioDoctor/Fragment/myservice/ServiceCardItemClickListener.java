/*
 * Item click handler for the current service list. It reads the clicked ServiceCardData and
 * chooses its action from the card's type string. For the personal doctor, graph, hospital guide
 * and special service types, it first clears the card's badge and refreshes the adapter. Personal
 * doctor cards go to the fragment's doActionByPersoanlStatus. Every other known type is passed to
 * NV with its own target and ids. Unknown types, and special service cards without a url, do
 * nothing.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AddReg.AddRegStatusActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.History.ServiceCardData;
import me.garsavio.askdoc.DoctorService.HospitalGuide.HospGuideProblemDetailActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceDetailActivity;
import me.garsavio.askdoc.DoctorService.video.VideoServiceDetailActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.family.appoint.AppointDetailActivity;
import me.garsavio.family.trycard.ClinicDoctorTrycardHomeActivity;
import me.garsavio.model.utils.ToastManager;

final class ServiceCardItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	ServiceCardItemClickListener(CurrentServiceFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
		// The click is ignored when the list or its adapter is missing.
		if (fragment.getListView() != null && fragment.getListView().getAdapter() != null) {
			// The item is read at position minus one. For example, a click at position 3 reads
			// list item 2.
			Object itemObject = fragment.getListView().getItemAtPosition(position - 1);
			// Non-card items, such as anything other than ServiceCardData, are skipped.
			if (itemObject != null && itemObject instanceof ServiceCardData) {
				ServiceCardData serviceData = (ServiceCardData) itemObject;
				// The types are compared as exact strings with the constant first, so a null type
				// matches no branch.
				if ("family_doctor".equals(serviceData.type)) {
					// The flag is passed as the first argument ahead of the activity class; no
					// request code or item id is passed here.
					NV.of(fragment.getActivity(), Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, ClinicDoctorHomeActivity.class, "f4", serviceData.doctorId, "f5", serviceData.name);
				} else if ("personal_doctor".equals(serviceData.type)) {
					// The badge is cleared before navigating, and notifyDataSetChanged is called
					// only when a badge was actually showing, which avoids needless redraws.
					if (serviceData.badge) {
						serviceData.badge = false;
						fragment.mAdapter.notifyDataSetChanged();
					}
					fragment.doActionByPersoanlStatus(serviceData);
				} else if ("family_doctor_trial".equals(serviceData.type)) {
					// The item's row id is narrowed to int and passed to NV.or.
					NV.or(fragment.getActivity(), (int) id, ClinicDoctorTrycardHomeActivity.class, "f4", serviceData.doctorId);
				} else if ("graph".equals(serviceData.type)) {
					if (serviceData.badge) {
						serviceData.badge = false;
						fragment.mAdapter.notifyDataSetChanged();
					}
					// The card's pending toast for this service id and type is hidden before the
					// NV call.
					ToastManager.getInstance(fragment.getActivity()).hideToast(serviceData.serviceId, "graph");
					NV.or(fragment.getActivity(), (int) id, "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM", "f1",
							serviceData.serviceId);
				} else if ("inquiry".equals(serviceData.type)) {
					NV.o(fragment.getActivity(), PhoneServiceDetailActivity.class, "h18", serviceData.serviceId, "is_from_list", Boolean.valueOf(true));
				} else if ("register_apply".equals(serviceData.type)) {
					NV.o(fragment.getActivity(), AddRegStatusActivity.class, "add_reg_id", serviceData.serviceId);
				} else if ("personal_appointment".equals(serviceData.type)) {
					NV.o(fragment.getActivity(), AppointDetailActivity.class, "h0", serviceData.status, "z0", serviceData.serviceId, "z5", serviceData.url);
				} else if ("video".equals(serviceData.type)) {
					NV.o(fragment.getActivity(), VideoServiceDetailActivity.class, "z0", serviceData.serviceId, "is_appoint", Boolean.valueOf(true));
				} else if ("hospital_guide".equals(serviceData.type)) {
					if (serviceData.badge) {
						serviceData.badge = false;
						fragment.mAdapter.notifyDataSetChanged();
					}
					ToastManager.getInstance(fragment.getActivity()).hideToast(serviceData.serviceId, "hospital_guide");
					NV.o(fragment.getActivity(), HospGuideProblemDetailActivity.class, "f1",
							serviceData.serviceId, "f5", serviceData.name);
				} else if ("special_service".equals(serviceData.type) && !TextUtils.isEmpty(serviceData.url)) {
					if (serviceData.badge) {
						serviceData.badge = false;
						fragment.mAdapter.notifyDataSetChanged();
					}
					NV.o(fragment.getActivity(), CommonWebViewActivity40.class, "z5", serviceData.url, "z6", serviceData.mH5Title);
				}
			}
		}
	}
	
	final CurrentServiceFragment fragment;
}
