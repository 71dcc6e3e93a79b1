/*
 * Click listener that hands the held AppointDoctorDetailActivity and the VipUpgradeActivity class
 * to NV.o on every click.
 */
package me.garsavio.family.appoint;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.family.vip.VipUpgradeActivity;

final class VipUpgradeClickListener2 implements View.OnClickListener {
    final AppointDoctorDetailActivity doctorActivity;

    VipUpgradeClickListener2(AppointDoctorDetailActivity activity) {
        this.doctorActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        NV.o(doctorActivity, VipUpgradeActivity.class);
    }
}
