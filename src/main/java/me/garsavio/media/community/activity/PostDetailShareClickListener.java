/*
 * Click handler that opens the post detail activity's share dialog using the share info object
 * passed in at construction, not whatever the activity holds at click time.
 */
package me.garsavio.media.community.activity;

import android.view.View;

import me.garsavio.media.model.data.PostDetailResponse;

final class PostDetailShareClickListener
        implements View.OnClickListener
{
    final CommunityPostDetailActivity activity;
    final PostDetailResponse.ShareInfo2 shareData;

    PostDetailShareClickListener(CommunityPostDetailActivity activity, PostDetailResponse.ShareInfo2 shareData)
    {
        this.activity = activity;
        this.shareData = shareData;
    }

    public final void onClick(View view)
    {
        this.activity.showShareDialog(this.shareData);
    }
}
