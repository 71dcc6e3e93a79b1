/*
 * Binds CommonCommentActivity to its layout, views, broadcast and saved state by resource name
 * rather than by generated ids. layoutResource looks up the layout id by name at runtime.
 * bindViewsInternal fills each annotated field through getView, casting where the field type is
 * narrower than View. getBroadcastActions and onReceiveBroadcastInternal send the share-success
 * action to onShareSuccess. parseExtrasInternal restores the static news item from key z13.
 */
package me.garsavio.media.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class CommonCommentActivity$$Processor<T extends CommonCommentActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when no layout has this name, so a renamed layout fails only at
        // runtime.
        return target.getResources().getIdentifier("activity_news_detail", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        target.mLayoutWebBottom = getView(target, "webview_bottom_layout", target.mLayoutWebBottom);
        target.mLayoutComments = getView(target, "favor_bar_layout", target.mLayoutComments);
        target.mNonCommentArea = (LinearLayout) getView(target, "non_comment_area", target.mNonCommentArea);
        target.mCommentInputHint = (TextView) getView(target, "reply_button", target.mCommentInputHint);
        target.mLayoutAllComments = (RelativeLayout) getView(target, "media_share_layout_comments", target.mLayoutAllComments);
        target.mTextComments = (TextView) getView(target, "media_share_textview_comments_badge", target.mTextComments);
    }

    @Override
    protected String[] getBroadcastActions(T target) {
        return new String[]{"me.garsavio.cyauth.share.CYShare.SHARE_SUCCEED_FILTER"};
    }

    @Override
    public void onReceiveBroadcastInternal(T target, Intent intent) {
        // Only the one registered action is handled; any other action falls through with no
        // effect.
        switch (intent.getAction()) {
            case "me.garsavio.cyauth.share.CYShare.SHARE_SUCCEED_FILTER":
                ((CommonCommentActivity) target).onShareSuccess(target, intent);
                break;
        }
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle savedInstanceState) {
        // Returns early without a bundle or without key z13, leaving sNews as it was.
        if(savedInstanceState == null || !savedInstanceState.containsKey("z13")){
            return ;
        }
        // Assigns the static field, so the restored item becomes visible to every
        // CommonCommentActivity instance, not only to target.
        CommonCommentActivity.sNews = (NewsNormalItem)savedInstanceState.get("z13");
    }
}
