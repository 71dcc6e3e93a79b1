/*
 * Reacts to status changes of the member model behind GarsavioMemberChooseActivity. When data
 * loads, it fills the choose screen; on error, it shows an error through the activity's loading
 * fragment.
 */
package me.garsavio.askdoc.DoctorService.vip;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.fragment.GarsavioLoadingFragment;
import me.garsavio.model.DataModel;

final class ChooseModelStatusListener implements me.garsavio.model.DataModel.ModelStatusListener {

    final GarsavioMemberChooseActivity activity;

    ChooseModelStatusListener(GarsavioMemberChooseActivity chunyumemberchooseactivity) {
        activity = chunyumemberchooseactivity;
    }

    public final void onModelStatusChanged(DataModel datamodel, int status, Exception exception) {
        // If the activity has no loading fragment, the callback does nothing at all, not even
        // storing the loaded detail.
        GarsavioLoadingFragment chunyuloadingfragment = activity.getLoadingFragment();
        if (chunyuloadingfragment != null) {
            // Only STATUS_LOADED with non-null data fills the screen. STATUS_ERROR shows an error, and any
            // other status changes nothing.
            if (status == DataModel.STATUS_LOADED && datamodel.getData() != null) {
                chunyuloadingfragment.hide();
                // mDetail is assigned first because setDefaultChecked is handed that same detail,
                // and refreshView runs only after the default selection is set.
                activity.mDetail = (GarsavioMemberIntroductionDetail) datamodel.getData();
                activity.setDefaultChecked(activity.mDetail);
                activity.refreshView();
            } else if (status == DataModel.STATUS_ERROR) {
                // The exception's toString is shown when there is one. A null exception falls back
                // to the generic load-failed-and-retry string.
                chunyuloadingfragment.showError(
                        exception != null ? exception.toString() : activity.getString(AppResourceIds.StringRes2.listview_load_data_failed_and_retry),
                                                AppResourceIds.DrawableIds.icon_load_error);
            }
        }
    }
}
