/*
 * Puts a loaded bitmap into the ImageView targeted by its StreamImageCallback. It is posted to the
 * UI thread because views may only change there.
 */
package com.talsarel.ads.view;

import android.graphics.Bitmap;

final class StreamBitmapRunnable implements Runnable {
    final StreamImageCallback imgLdCbk;

    final Bitmap bitmap;

    StreamBitmapRunnable(StreamImageCallback streamImageCallback, Bitmap bitmap) {
        this.imgLdCbk = streamImageCallback;
        this.bitmap = bitmap;
    }

    public final void run() {
        imgLdCbk.imageView.setImageBitmap(bitmap);
    }
}
