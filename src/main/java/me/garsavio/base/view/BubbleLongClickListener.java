/*
 * Long-click handler for a QAAudioButton that does nothing and returns false, so the long click is
 * reported as not consumed.
 */
package me.garsavio.base.view;

import android.view.View;

final class BubbleLongClickListener implements View.OnLongClickListener {

    final QAAudioButton audioButton;

    BubbleLongClickListener(QAAudioButton audioButton) {
        this.audioButton = audioButton;
    }

    @Override
    public final boolean onLongClick(View v) {
        return false;
    }

}
