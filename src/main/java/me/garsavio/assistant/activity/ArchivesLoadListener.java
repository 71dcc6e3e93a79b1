/*
 * Handles the archives load result for HealthStatisticActivity: a successful load goes to
 * loadArchivesSuccess, error code 2 triggers createArchives, and every non-null loaded result ends
 * with sendArchivesLoaded.
 */
package me.garsavio.assistant.activity;

import me.garsavio.assistant.archives.model.ArchivesDetail;
import me.garsavio.model.DataModel;

final class ArchivesLoadListener
        implements DataModel.ModelStatusListener
{
    ArchivesLoadListener(final HealthStatisticActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onModelStatusChanged(final DataModel dataModel, final int status, final Exception e)
    {
        // Errors, other statuses and a null payload are ignored, so sendArchivesLoaded is not
        // called for them.
        if (status == DataModel.STATUS_LOADED && dataModel.getData() != null) {
            this.activity.mArchivesJsonResult = (ArchivesDetail) dataModel.getData();
            if (this.activity.mArchivesJsonResult.success) {
                this.activity.loadArchivesSuccess(this.activity.mArchivesJsonResult);
            }
            else if (this.activity.mArchivesJsonResult.errorCode == 2) {
                this.activity.createArchives();
            }
            this.activity.sendArchivesLoaded();
        }
    }

    final HealthStatisticActivity activity;
}
