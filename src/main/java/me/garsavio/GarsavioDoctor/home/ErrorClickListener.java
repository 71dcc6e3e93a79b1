/*
 * Handles a click on the patient-review section by logging the "HomePageGoodCommentMore" event
 * through the fragment's app context. It then asks the shared review cache to load its data again.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

import me.garsavio.GarsavioDoctor.hospital.models.patientReview.PatientReviewCache;
import me.garsavio.model.utils.EventLogger;

final class ErrorClickListener implements View.OnClickListener {

    final HomePatientReviewFragment fragment;
    final PatientReviewCache loader;

    ErrorClickListener(HomePatientReviewFragment fragment, PatientReviewCache loader) {
        this.fragment = fragment;
        this.loader = loader;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(this.fragment.getAppContext()).addEvent("HomePageGoodCommentMore");
        this.loader.loadData();
    }
}
