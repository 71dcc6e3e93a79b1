/*
 * Each instance starts a new thread that runs an ImageLoadTask for the given URL, so LoadCallback
 * methods run on that thread, not the caller's.
 */
package com.talsarel.ads.net;

import android.graphics.Bitmap;

public final class ImageLoader {
	public ImageLoader(final String url, final LoadCallback loadCallback) {
		try {
			new Thread(new ImageLoadTask(this, url, loadCallback)).start();
		} catch(Throwable e) {
			e.printStackTrace();
		}
	}
	
	public interface LoadCallback{ 
		void onLoaded(final Bitmap bitmap);
		void onFailure();
	}

}
