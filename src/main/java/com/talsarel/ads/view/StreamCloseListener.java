/*
 * Removes the stream ad view from its parent when the close button is tapped.
 */
package com.talsarel.ads.view;

import android.view.View;
import android.view.ViewGroup;

final class StreamCloseListener implements View.OnClickListener {

    final StreamRenderRunnable renderRunnable;

    StreamCloseListener(StreamRenderRunnable streamRenderRunnable) {
        this.renderRunnable = streamRenderRunnable;
    }

    public final void onClick(View v) {
        StreamAdView streamView = renderRunnable.handler.streamView;
        ViewGroup parent = (ViewGroup) streamView.getParent();
        // A view that is already detached has no parent, so a second tap does nothing.
        if(parent != null){
            parent.removeView(streamView);
        }
    }
}
