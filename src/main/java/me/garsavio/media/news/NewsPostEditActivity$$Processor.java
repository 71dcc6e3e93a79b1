/*
 * Companion to NewsPostEditActivity that names the edit layout, binds the community chooser and
 * restores the title, reply id and news id from saved state.
 */
package me.garsavio.media.news;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class NewsPostEditActivity$$Processor<T extends NewsPostEditActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        Resources res = target.getResources();
        return res.getIdentifier("activity_community_edit_post", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        target.communityLayout = (LinearLayout) getView(target, "choose_community_layout", target.communityLayout);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The keys match the activity's IntentArgs, and the current field value is the
            // fallback, so absent keys keep their values and a null bundle changes nothing.
            target.mTitle = savedInstanceState.getString("d5", target.mTitle);
            target.mCommentId = savedInstanceState.getString("reply_id", target.mCommentId);
            target.mNewsId = savedInstanceState.getInt("z0", target.mNewsId);
        }
    }
}
