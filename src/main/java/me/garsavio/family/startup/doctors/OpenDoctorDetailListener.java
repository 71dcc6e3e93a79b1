/*
 * Click handler for a doctor list row. It calls NV.or with the list activity, the number 1024,
 * OnlineDoctorDetailActivity and the row's doctor info under the clinic_doc_detail key.
 */
package me.garsavio.family.startup.doctors;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class OpenDoctorDetailListener implements View.OnClickListener {
    final OnlineDoctorListActivity activity;
    final OnlineDoctorInfo info;
    final OnlineDoctorItemHolder holder;
    OpenDoctorDetailListener(OnlineDoctorItemHolder holder, OnlineDoctorListActivity activity, OnlineDoctorInfo info) {
        this.holder = holder;
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        NV.or(this.activity, 1024, OnlineDoctorDetailActivity.class, "clinic_doc_detail", this.info);
    }
}
