/*
 * When the observed model reports status 3, passes its data, cast to MedicalForumDetail, to the
 * main page's medical-forum section. Other statuses and the exception argument are ignored.
 */
package me.garsavio.GarsavioDoctor.home;

import me.garsavio.GarsavioDoctor.hospital.models.medicalForum.MedicalForumDetail;
import me.garsavio.model.DataModel;

final class MedicalForumStatusListener implements DataModel.ModelStatusListener {
    final MainPageFragment fragment;

    MedicalForumStatusListener(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
        if (status == 3) {
           fragment.refreshMedicalForumFragment((MedicalForumDetail) model.getData());
        }
    }
}
