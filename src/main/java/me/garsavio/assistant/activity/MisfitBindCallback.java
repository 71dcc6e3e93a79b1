/*
 * Handles the reply to a Misfit binding request on ThirdPartyDeviceBindingActivity: on either
 * terminal status it dismisses the progress dialog and clears mIsLoading, then shows a finished
 * toast, opens the binding page or shows an error toast.
 */
package me.garsavio.assistant.activity;

import me.garsavio.assistant.AppResources.StringResources;
import me.garsavio.assistant.other.model.thirdBind.MisfitDetail;
import me.garsavio.model.DataModel;

final class MisfitBindCallback
        implements DataModel.ModelStatusListener
{
    MisfitBindCallback(final ThirdPartyDeviceBindingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onModelStatusChanged(final DataModel dataModel, final int status, final Exception e)
    {
        // Statuses other than loaded and error leave mIsLoading and the dialog as they are.
        if (status == DataModel.STATUS_LOADED) {
            this.activity.dismissProgressDialog();
            this.activity.mIsLoading = false;
            final MisfitDetail data = (MisfitDetail) dataModel.getData();
            if (data.success) {
                // Checks run in order: an already bound account gets only the finished toast;
                // otherwise a non-empty url is opened, and a missing or empty url counts as an
                // error.
                if (data.isBinding) {
                    this.activity.showToast(StringResources.health_archives_misfit_bind_finished);
                }
                else if (data.url != null && data.url.length() > 0) {
                    this.activity.jumpToWebForBind(data.url);
                }
                else {
                    this.activity.showToast(StringResources.health_archives_misfit_bind_error);
                }
            }
            else {
                this.activity.showToast(StringResources.health_archives_misfit_bind_error);
            }
        } else if (status == DataModel.STATUS_ERROR) {
            this.activity.dismissProgressDialog();
            this.activity.mIsLoading = false;
            this.activity.showToast(StringResources.health_archives_misfit_bind_error);
        }
    }

    final ThirdPartyDeviceBindingActivity activity;
}
