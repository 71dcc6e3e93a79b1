/*
 * Topics callback that replaces the fragment's topic list with the loaded one and refreshes it
 * through setDocTopics. When the list is null, the old topics stay and the exception is not
 * reported.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.doctors;

import java.util.ArrayList;

import me.garsavio.docservice.model.doctor.DoctorDetailRequest;
import me.garsavio.docservice.model.doctor.topic.TopicDetail;

final class ModifyPasswordResultCallback implements DoctorDetailRequest.TopicsCallback {
    final ClinicDoctorHomeFragmentV8 fragment;

    ModifyPasswordResultCallback(ClinicDoctorHomeFragmentV8 fragment) {
        this.fragment = fragment;
    }

    public final void onDoctorTopicsLoadedListener(ArrayList<TopicDetail> docTopics, Exception exception) {
        if (docTopics != null) {
            this.fragment.mTopics = docTopics;
            this.fragment.setDocTopics();
        }
    }
}
