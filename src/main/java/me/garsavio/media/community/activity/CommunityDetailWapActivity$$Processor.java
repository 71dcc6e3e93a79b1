/*
 * Gives CommunityDetailWapActivity its web view layout, looked up by name at runtime.
 */
package me.garsavio.media.community.activity;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class CommunityDetailWapActivity$$Processor<T extends CommunityDetailWapActivity>
        extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T container, Context context) {
        return container.getResources().getIdentifier("activity_common_web_view_40", "layout", context.getPackageName());
    }
}
