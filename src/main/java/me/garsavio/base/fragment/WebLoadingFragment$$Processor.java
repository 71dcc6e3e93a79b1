/*
 * Binds WebLoadingFragment by resource name: the layout id is resolved in the app's package at
 * runtime, and the loading container found under the root is assigned to mLoadingLayout.
 */
package me.garsavio.base.fragment;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class WebLoadingFragment$$Processor<T extends WebLoadingFragment> extends
        V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("web_loading_view", "layout",
                context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target, View root) {
        target.mLoadingLayout = (RelativeLayout) getView(root, "load_layout", target.mLoadingLayout);
    }
}
