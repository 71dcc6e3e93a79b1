/*
 * Long-click handler for reply images that returns false, so it never consumes the long click.
 */
package me.garsavio.live.view;

import android.view.View;

final class TextLongClickListener implements View.OnLongClickListener {
    TextLongClickListener(LiveTextViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        return false;
    }

    final LiveTextViewHolder holder;
}
