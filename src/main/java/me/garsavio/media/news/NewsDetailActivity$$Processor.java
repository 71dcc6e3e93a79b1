/*
 * Companion to NewsDetailActivity that names its layout, wires the comments bar to showComments
 * and restores the activity's argument fields from saved state, using the same keys as its
 * IntentArgs annotations.
 */
package me.garsavio.media.news;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class NewsDetailActivity$$Processor<T extends NewsDetailActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        Resources res = target.getResources();
        // The layout is looked up by name at run time, and getIdentifier returns 0 when no layout
        // has that name.
        return res.getIdentifier("activity_news_detail", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        View c = getView(target, "media_share_layout_comments", null);
        // Wiring is skipped when the comments view is absent from the layout.
        if (c != null) {
            c.setOnClickListener(new ShowCommentsClickListener(this, target));
        }
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle savedInstanceState) {
        // Each field's current value is the fallback, so a key missing from the bundle leaves that
        // field as it was, and a null bundle changes nothing.
        if (savedInstanceState != null) {
            target.mNewsId = savedInstanceState.getInt("z0", target.mNewsId);
            target.mHomeNewsIndex = savedInstanceState.getInt("home_news_index", target.mHomeNewsIndex);
            target.mVolunteerId = savedInstanceState.getInt("d8", target.mVolunteerId);
            target.mFromSpecial = savedInstanceState.getBoolean("hw26", target.mFromSpecial);
        }
    }
}
