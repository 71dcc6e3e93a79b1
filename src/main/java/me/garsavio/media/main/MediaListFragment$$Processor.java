/*
 * Fills a MediaListFragment from its fragment arguments. layoutResource finds the
 * fragment_data_list_model layout by name in the app package, and parseExtrasInternal copies the
 * h3, h4, has_divide and is_hot values into the matching fields.
 */
package me.garsavio.media.main;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MediaListFragment$$Processor<T extends MediaListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("fragment_data_list_model", "layout",
            context.getPackageName());
    }
    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // A missing key falls back to the field's current value, so the defaults set in the field
        // declarations survive. A null bundle changes nothing.
        if (extras != null) {
            target.mChannelId = extras.getString("h3", target.mChannelId);
            target.mChannelName = extras.getString("h4", target.mChannelName);
            target.mHasDivide = extras.getBoolean("has_divide", target.mHasDivide);
            target.isHot = extras.getBoolean("is_hot", target.isHot);
        }
    }
}
