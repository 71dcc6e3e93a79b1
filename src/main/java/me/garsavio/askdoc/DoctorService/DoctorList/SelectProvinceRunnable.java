/*
 * Sets the popup's province column to the given row. It is posted to the left list view, so it
 * runs later on the UI thread rather than during the constructor.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

final class SelectProvinceRunnable implements Runnable {
    final ProvinceCityPopup popup;
    final int position;

    SelectProvinceRunnable(ProvinceCityPopup provinceCityPopup, int position) {
        this.popup = provinceCityPopup;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.popup.mLeftListView.setSelection(this.position);
    }
}
