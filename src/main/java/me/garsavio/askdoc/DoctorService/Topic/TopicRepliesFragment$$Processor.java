/*
 * Gives TopicRepliesFragment its layout by looking up the resource named
 * fragment_refreshable_listview_demo at run time, and copies the topic_id argument into mTopicId.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class TopicRepliesFragment$$Processor<T extends TopicRepliesFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle bundle) {
        if (bundle == null)
            return;

        // The current mTopicId is the default, so a bundle without topic_id leaves it unchanged.
        target.mTopicId = bundle.getString("topic_id", target.mTopicId);
    }
}
