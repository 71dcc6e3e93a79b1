/*
 * Model listener for the post-delete request. Once the result loads, it closes the progress
 * dialog. On success it shows a confirmation toast, sets the result and finishes the detail
 * screen; on failure it toasts the server's error message.
 */
package me.garsavio.media.community.activity;

import android.app.Activity;

import me.garsavio.media.model.data.OperationResult;
import me.garsavio.model.DataModel;

final class PostDeleteResultCallback
        implements DataModel.ModelStatusListener
{
    final CommunityPostDetailActivity activity;

    PostDeleteResultCallback(CommunityPostDetailActivity activity)
    {
        this.activity = activity;
    }

    public final void onModelStatusChanged(DataModel model, int status, Exception exception)
    {
        // Statuses other than loaded are ignored here.
        if (status == DataModel.STATUS_LOADED)
        {
            OperationResult result = (OperationResult)model.getData();
            this.activity.dismissProgressDialog();
            if (result.isSuccess)
            {
                this.activity.showToast("删除成功");
                // RESULT_OK lets the caller know the post is gone.
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
                return;
            }
            this.activity.showToast(result.errMsg);
        }
    }
}
