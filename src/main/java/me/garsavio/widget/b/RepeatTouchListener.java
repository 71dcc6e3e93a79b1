/*
 * Turns a touch into one onClick at the press and repeated onLongTouch calls once the press lasts
 * past a threshold. Incoming DOWN and MOVE events drive the repeats, not a timer, so onLongTouch
 * fires only as often as such events arrive. Each call is followed by a pause of mInterval.
 */
package me.garsavio.widget.b;

import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

public abstract class RepeatTouchListener implements View.OnTouchListener {
    /**
     * This field is static, so every instance shares one start time. A value of -1 means no touch
     * is in progress, and a press handled by one listener changes another listener's timing.
     */
    private static long mOnTouchTime = -1L;
    private int mLongTouchInterval = 500; // default to 0.5s
    private int mInterval = 50; // default to 0.05s

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        new StringBuilder("onTouch on ").append(Calendar.getInstance().getTimeInMillis()).append(" & action: ").append(event.getAction());

        boolean isProcess = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            isProcess = true;
            if (mOnTouchTime < 0) { // Touch Down
                mOnTouchTime = Calendar.getInstance().getTimeInMillis();

                this.onClick(view);
            } else {
                long now = Calendar.getInstance().getTimeInMillis();

                // The test is strictly greater than: with the default of 500, a MOVE at 500 ms
                // does nothing, while one at 520 ms calls onLongTouch.
                if (now - mOnTouchTime > mLongTouchInterval) { // Long Touch
                    this.onLongTouch(view);
                    try {
                        // Blocks the thread that delivers touch events for mInterval milliseconds;
                        // a negative interval makes Thread.sleep throw IllegalArgumentException.
                        Thread.sleep(mInterval);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) { // Touch Up
            isProcess = true;
            // Only ACTION_UP or ACTION_CANCEL resets the start time. Any other action returns false.
            mOnTouchTime = -1; // reset
        }

        return isProcess;
    }

    public abstract void onClick(View v);

    public abstract void onLongTouch(View v);

    public int getLongTouchInterval() {
        return this.mLongTouchInterval;
    }

    public void setLongTouchInterval(int longTouchInterval) {
        this.mLongTouchInterval = longTouchInterval;
    }

    public int getInterval() {
        return this.mInterval;
    }

    public void setInterval(int interval) {
        this.mInterval = interval;
    }
}
