/*
 * When the observed model reports status 3, hands its data, cast to PatientReviewDetail, to the
 * main page's patient-review section. Any other status, and the exception argument, are ignored.
 */
package me.garsavio.GarsavioDoctor.home;

import me.garsavio.GarsavioDoctor.hospital.models.patientReview.PatientReviewDetail;
import me.garsavio.model.DataModel;

final class PatientReviewStatusListener implements DataModel.ModelStatusListener {
    final MainPageFragment fragment;

    PatientReviewStatusListener(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
        if (status == 3) {
           this.fragment.refreshPatientReviewFragment((PatientReviewDetail) model .getData());
        }
    }
}
