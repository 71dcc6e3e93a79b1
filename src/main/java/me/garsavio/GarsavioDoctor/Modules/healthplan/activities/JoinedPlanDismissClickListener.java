/*
 * Click handler that closes the JoinedPlanDialog it was built with; the clicked view is not read,
 * so it works on any button in that dialog.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.view.View;

final class JoinedPlanDismissClickListener implements View.OnClickListener {
    final HealthPlanSubscriptionActivity.JoinedPlanDialog dialog;

    JoinedPlanDismissClickListener(HealthPlanSubscriptionActivity.JoinedPlanDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
