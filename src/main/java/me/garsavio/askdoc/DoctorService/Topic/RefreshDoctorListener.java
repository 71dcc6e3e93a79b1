/*
 * Callback that copies name, id and avatar from a freshly loaded ClinicDoctorDetail into
 * TopicRepliesActivity's doctor fields.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import me.garsavio.model.data.clinic.ClinicDoctorDetail;

final class RefreshDoctorListener implements TopicRepliesActivity.RefreshDoctorCallBack {
    final TopicRepliesActivity target;

    RefreshDoctorListener(TopicRepliesActivity topicRepliesActivity) {
        this.target = topicRepliesActivity;
    }

    @Override
    public final void refreshDoctor(ClinicDoctorDetail clinicDoctor) {
        // A null detail leaves all three fields holding their previous values.
        if (clinicDoctor != null) {
            this.target.mDoctorName = clinicDoctor.mDoctorName;
            this.target.mDoctorId = clinicDoctor.mDoctorId;
            this.target.mDoctorAvator = clinicDoctor.mAvatar;
        }
    }
}
