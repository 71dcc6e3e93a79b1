/*
 * Click listener that, on any click, calls NV.o with the held VipPrivilegeActivity and the
 * VipUpgradeActivity class; the clicked view itself is not used.
 */
package me.garsavio.family.vip;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class UpgradeNaviClickListener implements View.OnClickListener {
	
    final VipPrivilegeActivity activity;

    UpgradeNaviClickListener(final VipPrivilegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {

        NV.o(this.activity, VipUpgradeActivity.class);
    }
}
