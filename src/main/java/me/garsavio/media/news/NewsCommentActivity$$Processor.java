/*
 * Resolves the activity_news_detail layout by name for NewsCommentActivity and, when a saved-state
 * bundle exists, restores mCommentsUrl from key z5, keeping the current value if the key is
 * absent.
 */
package me.garsavio.media.news;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class NewsCommentActivity$$Processor<T extends NewsCommentActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_news_detail", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle savedInstanceState) {
        if(savedInstanceState == null){
            return ;
        }
        target.mCommentsUrl = savedInstanceState.getString("z5", target.mCommentsUrl);
    }
}
