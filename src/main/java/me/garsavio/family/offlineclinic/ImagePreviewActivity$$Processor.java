/*
 * Sets up ImagePreviewActivity. It resolves the layout by name, marks the screen as full screen,
 * binds the pager and index label, and reads the image array from the launching intent's extras.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ImagePreviewActivity$$Processor<T extends ImagePreviewActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_preview_layout", "layout", context.getPackageName());
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void bindViewsInternal(T target) {
        target.mViewPager = (ViewPager) getView(target, "preview_viewpager", target.mViewPager);
        target.mIndex = (TextView) getView(target, "preview_index", target.mIndex);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle intentArgs) {
        // The array is read only when the bundle exists and holds the key; otherwise mImages keeps
        // its current value. The cast requires that a String array was stored.
        if (intentArgs != null && intentArgs.containsKey("z13"))
            target.mImages = (String[]) intentArgs.get("z13");
    }
}
