/*
 * Home-list variant of the live item view holder: it supplies its own row layout and, after the
 * parent binds the row, shows the item's time string in the view-count text instead of the count.
 */
package me.garsavio.live.view;

import android.content.Context;

import me.garsavio.live.LiveResources;
import me.garsavio.live.model.LiveItem;

/**
 * 首页直播列表单个直播ViewHolder
 */
public final class LiveHomeItemViewHolder extends LiveItemViewHolder {
    @Override
    public final int getViewLayout(LiveItem data) {
        return LiveResources.LayoutRes2.live_home_item;
    }

    @Override
    public final void setData(Context context, LiveItem data) {
        super.setData(context, data);
        // All four compound drawables are cleared so that no icon sits beside the time string in
        // this view.
        mViewNumView.setCompoundDrawables(null, null, null, null);
        mViewNumView.setText(data.timeStr);
    }
}
