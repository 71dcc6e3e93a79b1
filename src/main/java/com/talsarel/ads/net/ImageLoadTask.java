/*
 * Background job that fetches one image through ImageCache and passes the result to an optional
 * callback on the worker thread: onLoaded when a bitmap comes back, onFailure when the result is
 * null.
 */
package com.talsarel.ads.net;

import android.graphics.Bitmap;

import com.talsarel.ads.request.ImageCache;

final class ImageLoadTask implements Runnable{
	final ImageLoader loader;
	final String url;
	final ImageLoader.LoadCallback callback;
	
	ImageLoadTask(final ImageLoader loader, final String url, final ImageLoader.LoadCallback callback) {
		this.loader = loader;
		this.url = url;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		final Bitmap img = ImageCache.loadBitmap(url);
		if (img != null) {
			if (callback != null) callback.onLoaded(img);
		} else {
			if (callback != null) callback.onFailure();
		}
	}
}
