/*
 * Handles a tap on a profile row. If the item is a PatientProfileInfo whose patient id
 * ProfileManager knows, it logs a click and broadcasts a switch action locally. It then opens
 * EHRMainActivity with that id and the list's row count, and finishes the host activity. Taps on
 * other items, or on profiles with no stored record, do nothing.
 */
package me.garsavio.ehr.more;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.ehr.EHRMainActivity;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.utils.EventLogger;

final class ProfileItemClickListener implements AdapterView.OnItemClickListener {
    final EHRMoreFragment fragment;

    ProfileItemClickListener(EHRMoreFragment moreFragment) {
        super();
        fragment = moreFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list counts its pull header in the position, as getItemAtPosition does.
        Object item = this.fragment.getListView().getItemAtPosition(position);
        if (item != null && item instanceof PatientProfileInfo) {
            PatientProfileInfo patientProfile = (PatientProfileInfo) item;
            if (ProfileManager.getInstance().getProfileRecordById(patientProfile.getPatientId()) != null) {
                EventLogger.getInstance(this.fragment.getContext()).addEvent("UCEhrListClick");
                LocalBroadcastManager.getInstance(this.fragment.getAppContext()).sendBroadcast(new Intent("me.garsavio.GarsavioIntent.ACTION_SWITCH_EHR"));
                // getCount on the ListView includes any header or footer rows, not only profiles.
                NV.o(this.fragment.getActivity(), EHRMainActivity.class,
                        "more_ehr_id", Integer.valueOf(patientProfile.getPatientId()),
                        "more_ehr_size", Integer.valueOf(this.fragment.getListView().getCount()));
                // Finishing removes the list screen, so going back from the main screen does not
                // return to it.
                this.fragment.getActivity().finish();
            }
        }

    }
}
