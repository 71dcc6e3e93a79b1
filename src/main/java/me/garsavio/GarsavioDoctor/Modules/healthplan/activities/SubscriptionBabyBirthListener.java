/*
 * When the baby-birth dialog is confirmed in HealthPlanSubscriptionActivity, shows a new
 * JoinedPlanDialog through that activity's support fragment manager under an empty tag; the chosen
 * date is not used.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import me.garsavio.GarsavioDoctor.Modules.healthplan.dialog.SetBabyBirthDialogFragment;

final class SubscriptionBabyBirthListener implements SetBabyBirthDialogFragment.OnBabyBirthConfirmListener {
    final HealthPlanSubscriptionActivity activity;

    SubscriptionBabyBirthListener(HealthPlanSubscriptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onBabyBirthConfirm(String date) {
        new HealthPlanSubscriptionActivity.JoinedPlanDialog().show(this.activity.getSupportFragmentManager(), "");
    }
}
