/*
 * Handles taps on rows of the find-doctor result list by reading the tapped DoctorListItem and
 * branching on its type. A doctor row maps its consult type to a service type. It then passes
 * that, the doctor id and name, a position-based source tag and the fragment's search key to NV.o
 * with ClinicDoctorHomeActivity, and logs click events. An emergency row passes clinic details to
 * NV.o with StartAskActivity and logs its own event. Rows of any other type, such as "hot_word" or
 * "common_type" rows, do nothing on tap.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.StartAskActivity;
import me.garsavio.model.utils.EventLogger;

final class DoctorItemClickListener implements AdapterView.OnItemClickListener {
    final FindDoctorListFragment fragment;

    DoctorItemClickListener(FindDoctorListFragment findDoctorListFragment) {
        this.fragment = findDoctorListFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String serviceType;
        // Shifted by one, presumably for a list header above row 0; the adapter item is taken at position
        // - 1.
        DoctorListItem doctorListItem = (DoctorListItem) adapterView.getAdapter().getItem(position - 1);
        // The type "doctor" is also what DoctorListLoadCallback assigns when a doctor entry
        // arrives with an empty type.
        if (TextUtils.equals(doctorListItem.getType(), "doctor")) {
            FindDoctorList.FindDoctorListItem doctorItem = doctorListItem.getDoctorItem();
            // A null consult type becomes "", which no case matches, so it falls to the default
            // branch and gives an empty service type.
            String consultType = doctorItem.mConsultType == null ? "" : doctorItem.mConsultType;
            // map the consult type to the service type of the doctor home page
            switch (consultType) {
                case "graph":
                    serviceType = "graph";
                    break;
                case "inquiry":
                    serviceType = "inquiry";
                    break;
                case "video":
                    serviceType = "video";
                    break;
                case "register_apply":
                    serviceType = "register_apply";
                    break;
                case "personal_doctor":
                    serviceType = "personal_doc";
                    break;
                case "hospital_guide":
                    serviceType = "hospital_guide";
                    break;
                case "none":
                default:
                    serviceType = "";
                    break;
            }
            // The source tag uses the raw click position. For example position = 3 gives "找医生列表NO3", and
            // 5 or more gives "找医生列表剩余".
            String source = position < 5 ? "找医生列表NO" + position : "找医生列表剩余";
            // The search key is read from the fragment at tap time, so it reflects the query that
            // produced the current list.
            NV.o(this.fragment.getActivity(), ClinicDoctorHomeActivity.class, "arg_service_type", serviceType, "f4", doctorItem.docId, "f5", doctorItem.name, "k1", source, "g20", this.fragment.mSearchKey);
            // The recommendation event is added only when the row has detail data flagged
            // serverRecommend, and it carries that detail's doctor id.
            if (doctorListItem.detail != null && doctorListItem.detail.serverRecommend) {
                EventLogger.getInstance(this.fragment.getAppContext()).addEvent("DoctorSearchRecommendClick", "doctor_id", doctorListItem.detail.docId);
            }
            // Logged for every tapped doctor row, whether or not the recommendation event above
            // was also sent.
            EventLogger.getInstance(this.fragment.getAppContext()).addEvent("DoctorSearchDoctorClick");
        } else if (TextUtils.equals(doctorListItem.getType(), "emergency")) {
            // The title is built by formatting the emergency title resource with the clinic name.
            // The price is boxed as an Integer, and the ask type and source are fixed strings.
            NV.o(this.fragment.getActivity(), StartAskActivity.class, "d5", this.fragment.getResources().getString(AppResourceIds.StringRes2.docotr_emergency_title, doctorListItem.getDoctorItem().clinicName), "arg_emergency_graph_clinic_no", doctorListItem.getDoctorItem().mClinicId, "arg_emergency_graph_price", Integer.valueOf(doctorListItem.getDoctorItem().price), "ask_activity_type", "ask_activity_type_free", "emergency_from_type", "find_doctor_search");
            EventLogger.getInstance(this.fragment.getActivity()).addEvent("DoctorSearchEmergencyGraphClick");
        }
    }
}
