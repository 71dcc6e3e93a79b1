/*
 * Retry button handler: it hides itself and calls notifyDataSetChanged, so getItemPosition drops
 * failed pages and the pager re-creates them with new loads.
 */
package me.garsavio.imageviewer;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

    private final ImageViewPagerAdapter adapter;

    ReloadClickListener(ImageViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        v.setVisibility(View.GONE);
        // 重新下载图片
        adapter.notifyDataSetChanged();
    }
}
