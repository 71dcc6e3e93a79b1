/*
 * Opens the tapped medical record in CommonWebViewActivity40: logs a UserCenterEHRDisease event,
 * takes the MedicalRecord at the clicked position, picks one of two page titles by recordType, and
 * hands the activity, url and title to NV.o.
 */
package me.garsavio.ehr;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.model.utils.EventLogger;

final class MedicalRecordClickListener implements AdapterView.OnItemClickListener {
    final EHRHistoryFragment fragment;

    MedicalRecordClickListener(EHRHistoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        EventLogger.getInstance(adapterView.getContext()).addEvent("UserCenterEHRDisease");
        MedicalRecord parent = (MedicalRecord) adapterView.getItemAtPosition(position);
        // Only "problem_summary" selects the first title; any other or null type gets the second.
        String record;
        // recordType may be null.
        if ("problem_summary".equals(parent.recordType)) {
            record = "咨询总结";
        } else {
            record = "详细病程";
        }

        // The url follows "z5" and the title follows "z6" in the arguments.
        NV.o(this.fragment.getActivity(), CommonWebViewActivity40.class, "z5", parent
                .url, "z6", record);
    }
}
