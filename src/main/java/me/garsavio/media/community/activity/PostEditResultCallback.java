/*
 * Model listener for publishing a post. On a loaded result it branches first on success, then on
 * whether the editor was opened from a community. If it was not, it opens that community's web
 * page and finishes; if it was, it reports success to the editor. Failed results and network
 * errors both go to onCommitFailed.
 */
package me.garsavio.media.community.activity;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.AppResources;
import me.garsavio.media.model.data.PostActionResult;
import me.garsavio.model.DataModel;

final class PostEditResultCallback
        implements DataModel.ModelStatusListener
{
    final CommunityPostEditActivity activity;

    PostEditResultCallback(CommunityPostEditActivity activity)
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
                if (!this.activity.mFromCommunity)
                {
                    // Example: community id 12 opens the path "/community/wap/channel/12/", passed
                    // under extra key "z5".
                    NV.o(this.activity, CommunityDetailWapActivity.class, "z5", "/community/wap/channel/" + this.activity.mCommunityId + "/");
                    this.activity.finish();
                    return;
                }
                this.activity.onCommitSuccess("发表帖子成功");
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
