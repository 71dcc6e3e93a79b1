/*
 * Stand-in for the live-stream SDK's TXCloudVideoView (not served by any registry): the view the
 * player and pusher draw into; here a plain FrameLayout, since nothing is decoded. The lifecycle
 * calls the screens forward only keep whether the view may draw.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    private boolean mPaused;
    private boolean mDestroyed;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
        mPaused = false;
    }

    public void onPause() {
        mPaused = true;
    }

    /**
     * After this the view draws nothing more; what was drawn into it is dropped.
     */
    public void onDestroy() {
        mDestroyed = true;
        removeAllViews();
    }

    public boolean isDrawing() {
        return !mPaused && !mDestroyed;
    }
}
