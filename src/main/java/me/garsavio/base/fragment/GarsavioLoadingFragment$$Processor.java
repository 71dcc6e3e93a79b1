/*
 * Supplies the loading_view layout to GarsavioLoadingFragment and binds its three views by
 * resource name. bindViewsInternal casts the hint to TextView, the spinner to ProgressBar and the
 * failure icon to ImageView, and writes each into the fragment's protected field.
 */
package me.garsavio.base.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class GarsavioLoadingFragment$$Processor<T extends GarsavioLoadingFragment> extends V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T fragment,Context context) {
		return fragment.getResources().getIdentifier("loading_view", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T fragment, View rootView) {
		fragment.mLoadingHint = (TextView) getView(rootView, "loading_tip", fragment.mLoadingHint);
		fragment.mLoadingProgress = (ProgressBar) getView(rootView, "loading_progress", fragment.mLoadingProgress);
		fragment.mLoadingFail = (ImageView) getView(rootView, "loading_fail", fragment.mLoadingFail);		
	}

}
