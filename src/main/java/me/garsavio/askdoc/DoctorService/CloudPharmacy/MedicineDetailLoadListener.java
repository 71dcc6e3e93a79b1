/*
 * Applies the result of the product detail load to the activity's loading fragment. A loaded
 * result with data hides the fragment, stores the detail in mMedicineDetail and redraws the page.
 * An error shows a message and an error icon.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import me.garsavio.base.fragment.GarsavioLoadingFragment;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.DataModel;

final class MedicineDetailLoadListener implements DataModel.ModelStatusListener {
    final MedicineDetailActivity activity;

    MedicineDetailLoadListener(MedicineDetailActivity activity) {
        this.activity = activity;
    }

    @Override // me.garsavio.model.DataModel.ModelStatusListener
    public final void onModelStatusChanged(DataModel model, int status, Exception e) {
        GarsavioLoadingFragment fragment = this.activity.getLoadingFragment();
        // Without a loading fragment every status is ignored, including data that has already
        // arrived.
        if (fragment != null) {
            // STATUS_LOADED with null data does nothing, so the loading state stays on screen.
            if (status == DataModel.STATUS_LOADED && model.getData() != null) {
                fragment.hide();
                this.activity.mMedicineDetail = (MedicinePageDetail) model.getData();
                this.activity.refreshView();
            } else if (status == DataModel.STATUS_ERROR) {
                // The exception's text is shown first; with no exception, the
                // load-failed-and-retry string is shown instead.
                fragment.showError(e != null ? e.toString() : this.activity.getString(AppResourceIds.StringIds.listview_load_data_failed_and_retry), AppResourceIds.DrawableIds.icon_load_error);
            }
        }
    }
}
