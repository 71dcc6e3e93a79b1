/*
 * Touch listener that feeds every touch event to the activity's scale gesture detector and returns
 * the detector's result as whether the event was consumed.
 */
package me.garsavio.live;

import android.view.MotionEvent;
import android.view.View;

final class ScaleGestureTouchListener
        implements View.OnTouchListener {
    final LiveVideoRecordActivity activity;

    ScaleGestureTouchListener(LiveVideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.mScaleGestureDetector.onTouchEvent(motionEvent);
    }
}
