/*
 * Reacts to confirmation of the baby-birth dialog opened from JoinPlanCallback by showing the join
 * success toast on that callback's list activity; the chosen date is not used.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import me.garsavio.GarsavioDoctor.Modules.healthplan.dialog.SetBabyBirthDialogFragment;

final class BabyBirthConfirmListener implements SetBabyBirthDialogFragment.OnBabyBirthConfirmListener {
    final JoinPlanCallback outer;

    BabyBirthConfirmListener(JoinPlanCallback outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onBabyBirthConfirm(String date) {
        this.outer.activity.showSuccessToast();
    }
}
