/*
 * Binds the three views of a MediaListFragment hot header holder by resource name under rootView,
 * passing each field's current value to getView and casting the pager and dot results to their
 * widget types.
 */
package me.garsavio.media.main;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.widget.widget.CYAutoScrollViewPager;
import me.garsavio.widget.widget.GuideDotView;

public class MediaListFragment$HotHeaderViewHolder$$Processor<T extends MediaListFragment.HotHeaderViewHolder>
        extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View rootView) {
        target.container = getView(rootView, "media_hot_list_layout", target.container);
        target.viewPager = (CYAutoScrollViewPager)getView(rootView, "media_hot_list_viewpager", target.viewPager);
        target.dot = (GuideDotView)getView(rootView, "media_hot_list_dot", target.dot);
    }
}
