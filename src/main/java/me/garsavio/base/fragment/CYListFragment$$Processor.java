/*
 * Supplies a CYListFragment with its layout and views, looked up by resource name at run time
 * rather than through R fields.
 */
package me.garsavio.base.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.widget.XListView;

/**
 * Binds the list layout and its status views by resource name; a subclass layout without the
 * status views leaves them null.
 */
public class CYListFragment$$Processor<T extends CYListFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the app package.
        return fragment.getResources().getIdentifier("fragment_data_list_model", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T fragment, View rootView) {
        // Each cast throws ClassCastException if the view found under that name has a different
        // type.
        fragment.mListView = (XListView) getView(rootView, "refreshable_listview_listview", fragment.mListView);
        fragment.mDefaultLoadingView = getView(rootView, "refreshable_listview_layout_loading", fragment.mDefaultLoadingView);
        fragment.mProgressBar = (ProgressBar) getView(rootView, "refreshable_listview_progressbar_loading", fragment.mProgressBar);
        fragment.mErrorIcon = (ImageView) getView(rootView, "refreshable_listview_imageview_error", fragment.mErrorIcon);
        fragment.mTipView = (TextView) getView(rootView, "refreshable_listview_textview_tip", fragment.mTipView);
    }
}
