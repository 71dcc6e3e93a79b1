/*
 * Model listener for posting a reply. A successful loaded result sets RESULT_OK, then hands the
 * success message to the editor. A failed result passes the server's error message, and a network
 * error passes the default network error text.
 */
package me.garsavio.media.community.activity;

import android.app.Activity;

import me.garsavio.media.AppResources;
import me.garsavio.media.model.data.PostActionResult;
import me.garsavio.model.DataModel;

final class ReplyEditResultCallback
        implements DataModel.ModelStatusListener
{
    final CommunityReplyEditActivity activity;

    ReplyEditResultCallback(CommunityReplyEditActivity activity)
    {
        this.activity = activity;
    }

    public final void onModelStatusChanged(DataModel model, int status, Exception exception)
    {
        if (status == DataModel.STATUS_LOADED)
        {
            PostActionResult result = (PostActionResult)model.getData();
            if (result.isSuccess)
            {
                // The result is set first, so it is already in place whatever onCommitSuccess does
                // next.
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.onCommitSuccess("回复成功");
                return;
            }
            this.activity.onCommitFailed(result.errMsg);
            return;
        }
        if (status == DataModel.STATUS_ERROR)
        {
            this.activity.onCommitFailed(this.activity.getString(AppResources.string.default_network_error));
        }
    }
}
