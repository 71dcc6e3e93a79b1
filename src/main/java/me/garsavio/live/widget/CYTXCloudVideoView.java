/*
 * Turns horizontal drags on this video view into begin, move and end callbacks to a DragListener.
 * A drag starts only after the finger moves past a fixed threshold from where it went down. Three
 * fields carry each gesture from ACTION_DOWN to ACTION_UP or ACTION_CANCEL: the start X, the
 * threshold and the triggered flag. Each callback reports its distance from the down point, not
 * from where the drag began.
 */
package me.garsavio.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.rtmp.ui.TXCloudVideoView;

import me.garsavio.cyutil.os.DeviceInfo;

/**
 * description: 重写TXCloudVideoView，添加拖动事件
 */
public class CYTXCloudVideoView extends TXCloudVideoView {

    /**
     * Optional; while null, drags are still tracked but no callbacks are made.
     */
    private DragListener mDragListener;
    /**
     * X of the last ACTION_DOWN, which every offset is measured from; -1 only until the first
     * touch.
     */
    private float mStartX = -1;
    /**
     * Horizontal distance in pixels, converted from 10 dp, that a move must exceed before a drag
     * begins.
     */
    private float mThreshold;
    /**
     * True from the move that passes the threshold until the next up or cancel; later moves then
     * skip the threshold check.
     */
    private boolean mIsTrigger;

    public void setDragListener(DragListener dragListener) {
        mDragListener = dragListener;
    }

    public CYTXCloudVideoView(Context context) {
        super(context);
        init(context);
    }

    public CYTXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mThreshold = DeviceInfo.dip2px(context, 10.0f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class always gets the event first; its return value is ignored and this method
        // decides instead.
        super.onTouchEvent(event);
        boolean result = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example with a 30 px threshold: down at x=100, a move to 120 gives offset 20 and
                // nothing fires; a move to 135 gives 35, so onMove(true, false, 0) fires once,
                // then onMove(false, false, 35).
                float offset = event.getX() - mStartX;
                // 触发引导
                if (mIsTrigger || Math.abs(offset) > mThreshold) {
                    if (mDragListener != null) {
                        if (!mIsTrigger) { // 记录开始
                            mDragListener.onMove(true, false, 0);
                        }
                        mDragListener.onMove(false, false, offset);
                    }
                    // Set even without a listener, so a listener attached mid-drag gets move and
                    // end calls but no begin call.
                    mIsTrigger = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsTrigger && mDragListener != null) {
                    mDragListener.onMove(false, true, event.getX() - mStartX);
                }
                // Up and cancel always return false, because the flag is cleared just below and so
                // both terms are false.
                result = false;
                mIsTrigger = false;
                break;
        }

        // Down and move return true, which keeps the rest of the gesture coming to this view.
        return result || mIsTrigger;
    }

    /**
     * A drag gives one begin call with distance 0, move calls with the running offset, and one end
     * call with the final offset.
     */
    public interface DragListener {
        void onMove(boolean begin, boolean end, float distanceX);
    }
}
