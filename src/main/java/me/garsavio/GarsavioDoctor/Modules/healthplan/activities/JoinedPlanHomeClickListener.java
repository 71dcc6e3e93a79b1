/*
 * Click handler for the JoinedPlanDialog that passes the dialog's host activity and the home
 * action string to NV.o; it does not dismiss the dialog itself.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class JoinedPlanHomeClickListener implements View.OnClickListener {
    final HealthPlanSubscriptionActivity.JoinedPlanDialog dialog;

    JoinedPlanHomeClickListener(HealthPlanSubscriptionActivity.JoinedPlanDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        NV.o(this.dialog.getActivity(), "me.garsavio.GarsavioIntent.ACTION_HOME");
    }
}
