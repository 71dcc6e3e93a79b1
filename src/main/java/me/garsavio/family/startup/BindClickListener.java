/*
 * Forwards a click on the action bar's navigation button, set up in VipBindingActivity, to its
 * gotoBind method.
 */
package me.garsavio.family.startup;

import android.view.View;

final class BindClickListener implements View.OnClickListener {
    final /* synthetic */ VipBindingActivity activity;

    BindClickListener(VipBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.gotoBind();
    }
}
