/*
 * Reacts to status changes of the patient-review data model. Loaded data is handed to the fragment
 * to redraw its review UI, a failure shows the load-failed toast, and any other status is ignored.
 */
package me.garsavio.GarsavioDoctor.home;

import me.garsavio.GarsavioDoctor.hospital.models.patientReview.PatientReviewDetail;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.DataModel;

final class PatientReviewStatusListener2 implements DataModel.ModelStatusListener {

    final HomePatientReviewFragment fragment;

    PatientReviewStatusListener2(HomePatientReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
        // status 3: data loaded, status 5: loading failed
        if (status == 3) {
            // The model's data must be a PatientReviewDetail here, or the cast throws.
            PatientReviewDetail data = (PatientReviewDetail) model.getData();
            this.fragment.refreshFragmentUI(data);
            return;
        }

        if (status == 5) {
            this.fragment.showToast(R.string.load_failed);
        }
    }
}
