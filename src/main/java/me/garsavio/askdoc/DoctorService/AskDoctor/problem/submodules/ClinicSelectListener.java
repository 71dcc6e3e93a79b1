/*
 * Handles a clinic choice from the picker dialog and sends it to the server as a "change_confirm"
 * request. It records on the fragment whether the chosen first-level clinic differs by name from
 * the problem's current clinic. It shows the chosen name on the fragment's clinic view and stores
 * the chosen id in that view's tag.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.cliniceslist.ClinicScrollerDialog;
import me.garsavio.model.data.ClinicInfo;
import me.garsavio.model.data.SecondClassClinicItem;

final class ClinicSelectListener implements ClinicScrollerDialog.SelectListener {
    final TriageModifyFragment fragment;

    ClinicSelectListener(TriageModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override // me.garsavio.askdoc.DoctorService.AskDoctor.problem.cliniceslist.ClinicScrollerDialog.SelectListener
    public final void onSelect(ClinicInfo clinicItem, String newClinicName, String clinicNo) {
        String tempClinicName;
        String tempClinicId;
        boolean clinicChanged;
        // Only the first-level clinic name is compared, so picking another second-level clinic
        // under the same first-level clinic leaves isClinicChanged false.
        if (TextUtils.equals(this.fragment.mProblemDetail.getClinicName(), clinicItem.getClinicName())) {
            clinicChanged = false;
        } else {
            clinicChanged = true;
        }
        this.fragment.isClinicChanged = clinicChanged;
        // A non-empty clinicNo means a second-level clinic was picked; its name is looked up in
        // the chosen item's sub-list, and otherwise the first-level id and name are used.
        if (!TextUtils.isEmpty(clinicNo)) {
            ArrayList<SecondClassClinicItem> secondClinics = clinicItem.secondClassClinicItems;
            tempClinicId = clinicNo;
            tempClinicName = "";
            // The loop does not stop at a match, so the last matching entry sets the name; if none
            // matches, the name stays empty while the id is still clinicNo.
            for (int j = 0; j < secondClinics.size(); j++) {
                if (secondClinics.get(j).clinicNo.equals(clinicNo)) {
                    tempClinicName = secondClinics.get(j).clinicName;
                }
            }
        } else {
            tempClinicId = String.valueOf(clinicItem.getClinicId());
            tempClinicName = clinicItem.getClinicName();
        }
        if (this.fragment.mClinicNameView != null) {
            this.fragment.mClinicNameView.setText(tempClinicName);
            this.fragment.mClinicNameView.setTag(tempClinicId);
        }
        // The request is sent even if the clinic view is null.
        this.fragment.sendChangeClinicRequest("change_confirm", tempClinicId);
    }
}
