/*
 * Moves the pager to the index that resetTabView stored as an Integer tag on the tapped tab, and
 * logs TalkLive when that index equals LIVE_INDEX.
 */
package me.garsavio.media.main;

import android.view.View;

import me.garsavio.model.utils.EventLogger;

final class TabClickListener implements View.OnClickListener {
    final MediaMainFragment fragment;

    TabClickListener(MediaMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int i = (Integer) v.getTag();
        this.fragment.mViewPager.setCurrentItem(i);

        if (i == MediaMainFragment.LIVE_INDEX) {
            EventLogger.getInstance(v.getContext()).addEvent("TalkLive");
        }
    }
}
