/*
 * Stand-in for the live-stream SDK's TXCloudVideoView (not served by any registry): the view the
 * player and pusher draw into; here a plain FrameLayout, since nothing is decoded.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
