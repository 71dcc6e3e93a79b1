/*
 * Receives the outcome of the request sent by PatientReviewCache and pushes it into that cache.
 * Parsed data is stored and the status is set to 3; an error or an empty result sets status 5.
 */
package me.garsavio.GarsavioDoctor.hospital.models.patientReview;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class PatientReviewLoadListener extends NetworkOperationListener {

    final PatientReviewCache patientReviewCache;

    PatientReviewLoadListener(PatientReviewCache aCache, Context aContext) {
        super(aContext);

        patientReviewCache = aCache;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op,
            NetworkOperation.OperationResult result) {
        // A result without data, such as the null result GoodAssessOperation returns on a JSON
        // error, is handled as a failure.
        if (result == null || result.getData() == null) {
            this.operationExecutedFailed(op, null);
        } else {
            PatientReviewDetail patientReviewDetail = (PatientReviewDetail) result.getData();
            patientReviewCache.setLocalData(patientReviewDetail);
            patientReviewCache.setStatus(3);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation aOptn, Exception aError) {
        patientReviewCache.setStatus(5);
    }
}
