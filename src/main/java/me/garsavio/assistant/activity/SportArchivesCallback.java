/*
 * Passes the result of the archives request back to SportSettingActivity: a loaded status hands
 * the payload, possibly null, to setArchivesSucceeded, an error calls setArchivesFailed, and other
 * statuses are ignored.
 */
package me.garsavio.assistant.activity;

import me.garsavio.assistant.archives.model.ArchivesDetail;
import me.garsavio.model.DataModel;

final class SportArchivesCallback
        implements DataModel.ModelStatusListener
{
    SportArchivesCallback(final SportSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onModelStatusChanged(final DataModel dataModel, final int state, final Exception e)
    {
        if (state == DataModel.STATUS_LOADED) {
            this.activity.setArchivesSucceeded((ArchivesDetail) dataModel.getData());
        }
        else if (state == DataModel.STATUS_ERROR) {
            this.activity.setArchivesFailed();
        }
    }

    final SportSettingActivity activity;
}
