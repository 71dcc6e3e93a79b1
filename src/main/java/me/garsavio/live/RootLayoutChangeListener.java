/*
 * Layout-change listener on LiveDetailActivity's root view that reacts only when the view's bottom
 * edge rises: it may broadcast a banner action and always removes the audio-record fragment.
 */
package me.garsavio.live;

import android.os.Build;
import android.view.View;

import me.garsavio.cyutil.os.IntentEx;
import me.garsavio.widget.widget.AudioRecordFragment;

final class RootLayoutChangeListener implements View.OnLayoutChangeListener {

    final LiveDetailActivity liveDetailActivity;

    RootLayoutChangeListener(LiveDetailActivity mActivity) {
        this.liveDetailActivity = mActivity;

    }

    @Override
    public final void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom,
            final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        // The view's bottom edge moved up
        if (bottom < oldBottom) {
            // The broadcast is sent only on API 18 or later and only for lives that are not video
            // lives.
            if (Build.VERSION.SDK_INT >= 18 && !liveDetailActivity.mIsVideoLive) {
                new IntentEx("live.action.set_banner").putSimpleExtras(true).activityBroadcast(this.liveDetailActivity);
            }
            // The audio-record fragment is removed even when the broadcast is skipped.
            liveDetailActivity.removeFragment(AudioRecordFragment.class);
        }

    }
}
