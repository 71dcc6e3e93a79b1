/*
 * Passes the list fragment's activity and VipUpgradeActivity to NV.o on any click; the clicked
 * view is not used and no state is checked first.
 */
package me.garsavio.family.appoint;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.family.vip.VipUpgradeActivity;

final class VipUpgradeClickListener implements View.OnClickListener {
    final AppointDoctorListFragment listFragment;

    VipUpgradeClickListener(AppointDoctorListFragment appointDoctorListFragment) {
        this.listFragment = appointDoctorListFragment;
    }

    @Override
    public final void onClick(View view) {
        NV.o(this.listFragment.getActivity(), VipUpgradeActivity.class);
    }

}
