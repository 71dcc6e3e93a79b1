/*
 * Long-click handler that does nothing: returning false leaves every long click unconsumed.
 */
package me.garsavio.live.view;

import android.view.View;

final class NoOpLongClickListener implements View.OnLongClickListener {
    NoOpLongClickListener(LiveAudioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        return false;
    }

    final LiveAudioViewHolder holder;
}
