/*
 * Finishes the pay activity; it is posted with a one-second delay after a successful payment.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

final class PayFinishRunnable implements Runnable {
    final FamilyDocPayActivity activity;

    PayFinishRunnable(FamilyDocPayActivity familyDocPayActivity) {
        this.activity = familyDocPayActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.finish();
    }
}
