/*
 * Ties HomeSpecialServiceFragment to its layout by resource name. The layout id and each view id
 * are looked up at runtime from string names, and the views found are assigned to the fragment's
 * annotated fields.
 */
package me.garsavio.GarsavioDoctor.home.specialService;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.widget.InsetGridView;

public class HomeSpecialServiceFragment$$Processor<T extends HomeSpecialServiceFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier resolves the name in the app's own package and returns 0 when no such
        // layout exists.
        return target.getResources().getIdentifier("doc_home_special_service_layout", "layout",context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target, View v4FragmentView) {
        // These names match the fragment's ViewBinding annotations; each cast throws
        // ClassCastException if the layout uses a different view type.
        target.mRootView = getView(v4FragmentView,"home_special_service_root_layout", target.mRootView);
        target.mBarCenterTitle = (TextView) getView(v4FragmentView,"home_navigation_bar_center", target.mBarCenterTitle);
        target.mGridView = (InsetGridView) getView(v4FragmentView,"home_special_service_grid_view", target.mGridView);
    }
}
