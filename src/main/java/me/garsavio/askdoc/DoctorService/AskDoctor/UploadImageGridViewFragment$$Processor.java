/*
 * Resolves the fragment's layout and its four views from resource names at runtime, using the same
 * idStr values as the fragment's ContentView and ViewBinding annotations. Each view is written
 * straight into the fragment's package-visible field.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * Binder for UploadImageGridViewFragment: layout and views by name.
 */
public class UploadImageGridViewFragment$$Processor<T extends UploadImageGridViewFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        // getIdentifier returns 0 when the app package has no layout of that name, so renaming the
        // layout file breaks this lookup.
        return fragment.getResources().getIdentifier("fragment_upload_image_grid_askdoc_ask", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T fragment, View view) {
        // Each name must match an id in the layout; the field's current value is passed on to
        // getView as well.
        fragment.mImageGridView = (GridView) getView(view, "upload_image_gv_images_askdoc_ask", fragment.mImageGridView);
        fragment.mTVTips = (TextView) getView(view, "upload_image_tv_tips_askdoc_ask", fragment.mTVTips);
        fragment.mTVTitleTips = (TextView) getView(view, "upload_image_tv_title_tips_askdoc_ask", fragment.mTVTitleTips);
        fragment.mTVBottomTips = (TextView) getView(view, "upload_image_tv_bottom_tips_askdoc_ask", fragment.mTVBottomTips);
    }
}
