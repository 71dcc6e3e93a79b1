/*
 * Supplies CommunityFloorDetailFragment's layout id by looking up the resource name
 * fragment_data_list_model at run time, and copies the floor_id and show_post extras from a Bundle
 * into the fragment's fields.
 */
package me.garsavio.media.community.fragment;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class CommunityFloorDetailFragment$$Processor<T extends CommunityFloorDetailFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when the package has no layout with this name.
        return target.getResources().getIdentifier("fragment_data_list_model", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle source) {
        if (source != null) {
            // Each field's current value is the default, so a missing key keeps it: mFloorId stays
            // 0 and mShowPost stays false unless the fragment set them before.
            target.mFloorId = source.getInt("floor_id", target.mFloorId);
            target.mShowPost = source.getBoolean("show_post", target.mShowPost);
        }
    }
}
