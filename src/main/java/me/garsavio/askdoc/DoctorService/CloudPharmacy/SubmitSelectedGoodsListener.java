/*
 * Receives a submitted count, records an "add" event for the activity's source, then submits the
 * selected goods with that count.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

final class SubmitSelectedGoodsListener implements UpdateSubmitListener {
    final MedicineDetailActivity activity;

    SubmitSelectedGoodsListener(MedicineDetailActivity activity) {
        this.activity = activity;
    }

    @Override // me.garsavio.askdoc.DoctorService.CloudPharmacy.UpdateSubmitListener
    public final void onUpdateSubmit(int count) {
        this.activity.point(this.activity.mSource, "add");
        this.activity.toSubmitSelectedGoods(count);
    }
}
