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
        GarsavioLoadingFragment loadingfragment = activity.getLoadingFragment();
        if (loadingfragment != null) {
            // Status 3 without data leaves the loading view showing. Statuses other than 3 and 5
            // are ignored.
            if (status == 3 && datamodel.getData() != null) {
                loadingfragment.hide();
                activity.refreshView((GarsavioMemberIntroductionDetail) datamodel.getData());
            } else if (status == 5) {
                    loadingfragment.showError(
                            exception != null ? exception.toString() : activity.getString(AppResourceIds.StringRes2.listview_load_data_failed_and_retry),
                                                          AppResourceIds.DrawableIds.icon_load_error);
            }
        }
    }
}
