/*
 * Generated binding glue for CommunityImageUploadFragment. It resolves the layout by name, looks
 * up the grid and tips views by id name, and reads the optional image limit from the arguments
 * bundle.
 */
package me.garsavio.media.community.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class CommunityImageUploadFragment$$Processor <T extends CommunityImageUploadFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // The layout id is found by name at runtime in the app's package, not through a compiled
        // constant.
        return target.getResources().getIdentifier("fragment_upload_image_gridview_item", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target, View view) {
        target.mImageGridView = (GridView) getView(view, "community_gridview_image", target.mImageGridView);
        target.mTVTips = (TextView) getView(view, "upload_image_tv_tips", target.mTVTips);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            // When extras are null or the key is absent, the field keeps its current value, 9
            // unless changed.
            target.MAX_IMAGE_COUNT = extras.getInt("max_image_count", target.MAX_IMAGE_COUNT);
        }
    }
}
