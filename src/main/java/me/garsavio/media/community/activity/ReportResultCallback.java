package me.garsavio.media.community.activity;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.model.data.OperationResult;
import me.garsavio.model.DataModel;

/**
 * On a successful report, opens the success screen and closes this one; a failure shows the server
 * message.
 */
final class ReportResultCallback
        implements DataModel.ModelStatusListener
{
    final CommunityReportActivity activity;

    ReportResultCallback(CommunityReportActivity paramCommunityReportActivity)
    {
        this.activity = paramCommunityReportActivity;
    }

    public final void onModelStatusChanged(DataModel paramDataModel, int paramInt, Exception paramException)
    {
        if (paramInt == 3)
        {
            OperationResult localResult = (OperationResult)paramDataModel.getData();
            if (localResult.isSuccess)
            {
                NV.o(this.activity, PostReportSuccessActivity.class);
                this.activity.finish();
                return;
            }
            this.activity.showToast(localResult.errMsg);
        }
    }
}
