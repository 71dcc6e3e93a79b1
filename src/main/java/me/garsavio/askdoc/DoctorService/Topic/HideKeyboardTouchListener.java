/*
 * Touch listener that hides TopicRepliesActivity's soft keyboard on every touch.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.view.MotionEvent;
import android.view.View;

import me.garsavio.cyutil.os.AppUtils;

final class HideKeyboardTouchListener implements View.OnTouchListener {
    final TopicRepliesActivity target;

    HideKeyboardTouchListener(TopicRepliesActivity topicRepliesActivity) {
        this.target = topicRepliesActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        AppUtils.hideSoftInput(this.target);
        // Returning false leaves the event unconsumed, so the touched view still scrolls and
        // clicks as usual.
        return false;
    }
}
