/*
 * Handles a tap on a video segment row by broadcasting the segment id under an IntentEx action
 * through the fragment's activity, but only when the row's title view is disabled.
 */
package me.garsavio.live;

import android.view.View;

import me.garsavio.live.model.LiveVideoVodUrl;
import me.skyun.broadcastex.api.IntentEx;

final class VideoSegClickListener implements View.OnClickListener {

    final LiveIntroFragment fragment;
    final LiveSegViewHolder holder;
    final LiveVideoVodUrl url;

    VideoSegClickListener(LiveIntroFragment fragment, LiveSegViewHolder holder, LiveVideoVodUrl url) {
        this.fragment = fragment;
        this.holder = holder;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        // A disabled title marks the segment that is not currently playing
        if (!holder.mTitleView.isEnabled()) {
            new IntentEx("live.action.on_video_seg_click")
                    .putSimpleExtras(url.mSegmentId)
                    .activityBroadcast(fragment.getActivity());
        }
    }
}
