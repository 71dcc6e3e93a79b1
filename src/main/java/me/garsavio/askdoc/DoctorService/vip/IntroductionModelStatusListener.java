/*
 * Bridges model status changes to GarsavioMemberIntroductionActivity. A loaded detail hides the
 * loading view and goes straight to refreshView, while an error puts the same loading fragment
 * into its error state. Nothing is stored on the activity.
 */
package me.garsavio.askdoc.DoctorService.vip;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.fragment.GarsavioLoadingFragment;
import me.garsavio.model.DataModel;

final class IntroductionModelStatusListener implements me.garsavio.model.DataModel.ModelStatusListener {

    final GarsavioMemberIntroductionActivity activity;

    IntroductionModelStatusListener(GarsavioMemberIntroductionActivity chunyumemberintroductionactivity) {
        activity = chunyumemberintroductionactivity;
    }

    public final void onModelStatusChanged(DataModel datamodel, int status, Exception exception) {
        // With no loading fragment on the activity, the status change is dropped entirely.
        GarsavioLoadingFragment loadingfragment = activity.getLoadingFragment();
        if (loadingfragment != null) {
            // STATUS_LOADED without data leaves the loading view showing. Statuses other than STATUS_LOADED and STATUS_ERROR
            // are ignored.
            if (status == DataModel.STATUS_LOADED && datamodel.getData() != null) {
                loadingfragment.hide();
                activity.refreshView((GarsavioMemberIntroductionDetail) datamodel.getData());
            } else if (status == DataModel.STATUS_ERROR) {
                    // Error text comes from the exception when one is given, otherwise from the
                    // generic retry string.
                    loadingfragment.showError(
                            exception != null ? exception.toString() : activity.getString(AppResourceIds.StringRes2.listview_load_data_failed_and_retry),
                                                          AppResourceIds.DrawableIds.icon_load_error);
            }
        }
    }
}
