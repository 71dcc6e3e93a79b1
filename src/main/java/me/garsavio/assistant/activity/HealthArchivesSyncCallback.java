/*
 * Handles the result of uploading the health archives: a success reply marks the archives as
 * uploaded and saves the changed local copy, while a failed reply or an error both show the
 * failure toast and call synchroArchivesDataFail.
 */
package me.garsavio.assistant.activity;

import me.garsavio.assistant.AppResources.StringResources;
import me.garsavio.assistant.archives.model.ArchivesDetail;
import me.garsavio.model.DataModel;

final class HealthArchivesSyncCallback
        implements DataModel.ModelStatusListener
{
    HealthArchivesSyncCallback(final HealthArchivesSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onModelStatusChanged(final DataModel dataModel, final int status, final Exception e)
    {
        // Only the loaded and error statuses dismiss the progress dialog; any other status leaves
        // it showing.
        if (status == DataModel.STATUS_LOADED) {
            this.activity.dismissProgressDialog();
            final ArchivesDetail data = (ArchivesDetail) dataModel.getData();
            if (data.success) {
                // The uploaded flag and the local save happen only on a success reply; a failure
                // leaves both untouched.
                this.activity.mArchivesManager.setArchivesUpload(true);
                this.activity.showToast(this.activity.getResources().getString(StringResources.health_archives_synchro_data_success));
                this.activity.mArchivesManager.saveChangedLocalArchives(this.activity.mPref);
            }
            else {
                this.activity.showToast(this.activity.getResources().getString(StringResources.health_archives_synchro_data_fail));
                this.activity.synchroArchivesDataFail();
            }
        }
        else if (status == DataModel.STATUS_ERROR) {
            this.activity.dismissProgressDialog();
            this.activity.showToast(this.activity.getResources().getString(StringResources.health_archives_synchro_data_fail));
            this.activity.synchroArchivesDataFail();
        }
    }

    final HealthArchivesSettingActivity activity;
}
