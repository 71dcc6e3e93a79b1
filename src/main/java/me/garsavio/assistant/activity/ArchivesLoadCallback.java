package me.garsavio.assistant.activity;

import android.text.TextUtils;

import me.garsavio.assistant.AppResources.StringResources;
import me.garsavio.assistant.archives.model.ArchivesDetail;
import me.garsavio.model.DataModel;

/**
 * Handles the archives download; on success, saves every field locally before moving on.
 */
final class ArchivesLoadCallback
        implements DataModel.ModelStatusListener
{
    ArchivesLoadCallback(final HealthArchivesSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onModelStatusChanged(final DataModel dataModel, final int status, final Exception e)
    {
        if (status == DataModel.STATUS_LOADED) {
            this.activity.dismissProgressDialog();
            final ArchivesDetail data = (ArchivesDetail) dataModel.getData();
            if (data == null) {
                this.activity.getArchivesError();
            }
            else if (data.success) {
                // Sex "f" maps to 1 and any other value to 0; height, weight and job are parsed as
                // doubles and truncated, e.g. "172.6" becomes 172, and an empty one is stored as 0,
                // while ehrId, age and stepTarget must be integer strings or parsing throws.
                this.activity.mArchivesManager.saveLocalArchives(this.activity.mPref, true, Integer.parseInt(data.ehrId), this.activity.getResources().getString(StringResources.archives_default_name), Integer.parseInt("f".equals(data.sex) ? "1" : "0"), Integer.parseInt(data.age), (TextUtils.isEmpty(data.height) ? 0 : (int)Double.parseDouble(data.height)), (TextUtils.isEmpty(data.weight) ? 0 : (int)Double.parseDouble(data.weight)), Integer.parseInt(data.stepTarget), (TextUtils.isEmpty(data.job) ? 0 : (int)Double.parseDouble(data.job)));
                // Only called after the local save has finished.
                this.activity.getArchivesNext();
            }
            else {
                this.activity.getArchivesError();
            }
        }
        else if (status == DataModel.STATUS_ERROR) {
            this.activity.dismissProgressDialog();
            this.activity.getArchivesError();
        }
    }

    final HealthArchivesSettingActivity activity;
}
