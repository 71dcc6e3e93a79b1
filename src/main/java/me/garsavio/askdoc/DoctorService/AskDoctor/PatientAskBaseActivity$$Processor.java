/*
 * Copies launch extras into a PatientAskBaseActivity's annotated fields; each field is read with
 * its current value as the default, so a key that is missing from the bundle leaves that field
 * unchanged.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class PatientAskBaseActivity$$Processor<T extends PatientAskBaseActivity> extends ActivityProcessor<T> {
    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        // With a null bundle nothing is read and every field keeps its declared or earlier value.
        if (bundle != null) {
            activity.mPreProblemId = bundle.getString("f1", activity.mPreProblemId);
            activity.mClinicNo = bundle.getString("arg_emergency_graph_clinic_no", activity.mClinicNo);
            activity.mEmergencyGraphPrice = bundle.getInt("arg_emergency_graph_price", activity.mEmergencyGraphPrice);
            activity.mEmergencyFromType = bundle.getString("emergency_from_type", activity.mEmergencyFromType);
            activity.mServiceId = bundle.getString("h18", activity.mServiceId);
            activity.mFrom = bundle.getString("k1", activity.mFrom);
            activity.mDoctorId = bundle.getString("f4", activity.mDoctorId);
        }
    }
}
