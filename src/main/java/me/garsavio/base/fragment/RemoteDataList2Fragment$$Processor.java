/*
 * Binds RemoteDataList2Fragment's layout and views by resource name rather than by generated ids.
 * layoutResource resolves the layout id at runtime in the app's package. bindViewsInternal looks
 * up each child under the root by its id name and assigns it to the matching fragment field, cast
 * to the widget type that field declares.
 */
package me.garsavio.base.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.widget.HeaderRefreshableListView;

public class RemoteDataList2Fragment$$Processor<T extends RemoteDataList2Fragment> extends
        V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // Android's getIdentifier returns 0 when the package has no layout with this name.
        return target.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout",
                context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target, View root) {
        target.mDefaultLoadingView = getView(root, "refreshable_listview_layout_loading",
                target.mDefaultLoadingView);
        target.mListView = (HeaderRefreshableListView) getView(root, "refreshable_listview_listview",
                target.mListView);
        target.mErrorIcon = (ImageView) getView(root, "refreshable_listview_imageview_error",
                target.mErrorIcon);
        target.mProgressBar = (ProgressBar) getView(root, "refreshable_listview_progressbar_loading",
                target.mProgressBar);
        target.mTipView = (TextView) getView(root, "refreshable_listview_textview_tip", target.mTipView);
    }
}
