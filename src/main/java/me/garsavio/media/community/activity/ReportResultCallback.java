/*
 * Model listener for submitting a report. A successful loaded result opens the report-success
 * screen and finishes the report screen; a failed one toasts the server's error message.
 */
package me.garsavio.media.community.activity;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.model.data.OperationResult;
import me.garsavio.model.DataModel;

final class ReportResultCallback
        implements DataModel.ModelStatusListener
{
    final CommunityReportActivity activity;

    ReportResultCallback(CommunityReportActivity activity)
    {
        this.activity = activity;
    }

    public final void onModelStatusChanged(DataModel model, int status, Exception exception)
    {
        // Other statuses, errors included, are ignored.
        if (status == DataModel.STATUS_LOADED)
        {
            OperationResult result = (OperationResult)model.getData();
            if (result.isSuccess)
            {
                NV.o(this.activity, PostReportSuccessActivity.class);
                this.activity.finish();
                return;
            }
            this.activity.showToast(result.errMsg);
        }
    }
}
