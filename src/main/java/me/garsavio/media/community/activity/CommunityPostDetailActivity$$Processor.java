/*
 * Connects CommunityPostDetailActivity to its layout and intent extras by resource and key names.
 * It sets a click listener on the reply text view only, binds no fields, and copies post_id and
 * from_subject into the activity.
 */
package me.garsavio.media.community.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class CommunityPostDetailActivity$$Processor<T extends CommunityPostDetailActivity>
        extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_community_post_detail", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T target) {
        View _view;

        _view = getView(target, "activity_post_detail_textview_reply", null);
        if (_view != null) {
            _view.setOnClickListener(new PostDetailReplyClickListener(this, target));
        }
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            // Each extra falls back to the field's current value when its key is absent.
            target.mPostId = extras.getInt("post_id", target.mPostId);
            target.mFromSubject = extras.getBoolean("from_subject", target.mFromSubject);
        }
    }

}
