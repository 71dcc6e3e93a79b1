/*
 * Click handler for the add-files control of PatientManageActivity. It records a
 * "QuickAskAddFilesClick" point, then picks one of two NV.or calls by the activity's mFrom value
 * and forwards the activity's ask state as key/value pairs.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class AddFilesClickListener implements View.OnClickListener {
    final PatientManageActivity activity;

    AddFilesClickListener(PatientManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.countlyPoint("QuickAskAddFilesClick");
        // For "from_qa", the full pending ask state goes out with request code 144 and the
        // profile-new action. That state is the image URLs, content, previous problem id, phone
        // flag, doctor, activity type, notice id, self-profile flag, origin, clinic number and
        // boxed price.
        if ("from_qa".equals(activity.mFrom)) {
            NV.or(activity, 144,
                    "me.garsavio.GarsavioIntent.ACTION_PATIENT_PROFILE_NEW",
                    "ask_image_urls", activity.mAskImageUrls,
                    "ask_content", activity.mAskContent,
                    "f1", activity.mPreProblemId,
                    "f6", Boolean.valueOf(activity.mAskViaPhone),
                    "f4", activity.mDoctorId,
                    "ask_activity_type", activity.mAskActivityType,
                    "follow_problem_notice_id", activity.mNoticeId, "ARG_PROFILE_HAS_SELF", Boolean.valueOf(activity.hasProfileSelf()),
                    "k1", activity.mFrom,
                    "arg_emergency_graph_clinic_no", activity.mClinicNo,
                "arg_emergency_graph_price", Integer.valueOf(activity.mEmergencyGraphPrice));
        } else if ("from_personal_doctor".equals(activity.mFrom)) {
            // For "from_personal_doctor", only the doctor id, self-profile flag and vertical type
            // go out, with request code 1824. Any other mFrom value, null included, makes the
            // click do nothing beyond the tracking point.
            NV.or(activity, 1824, "me.garsavio.GarsavioIntent.ACTION_CREATE_EHR_ARCHIVES", "f4", activity.mDoctorId, "ARG_PROFILE_HAS_SELF", Boolean.valueOf(activity.hasProfileSelf()), "vertical_type", activity.mVerticalType);
        }
    }
}
