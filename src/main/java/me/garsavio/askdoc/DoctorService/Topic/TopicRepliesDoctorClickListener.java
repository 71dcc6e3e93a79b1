package me.garsavio.askdoc.DoctorService.Topic;

import android.app.Activity;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;

/**
 * Opens the doctor home page for the doctor whose topic replies are being shown.
 */
final class TopicRepliesDoctorClickListener implements View.OnClickListener {

    final TopicRepliesFragment fragment;

    TopicRepliesDoctorClickListener(TopicRepliesFragment topicRepliesFragment) {
        super();
        this.fragment = topicRepliesFragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.fragment.getActivity();
        Class<ClinicDoctorHomeActivity> doctorHomeClass = ClinicDoctorHomeActivity.class;
        String serviceType = "graph";
        String cKey = "f4";
        String cFrom = this.fragment.mDoctorId;
        String cKey2 = "k1";
        String cFrom2 = "话题详情";
        // Extras go as key/value pairs after the target class, so the order of keys and values
        // must stay paired.
        NV.o(activity, doctorHomeClass, "arg_service_type", serviceType, cKey, cFrom, cKey2, cFrom2);
    }
}
