/*
 * Passes the owner's stored orientation to setRequestedOrientation on its context.
 */
package me.garsavio.widget.widget;

final class Html5OrientationRunnable implements Runnable {

	final HTML5WebView2.FullscreenChromeClient owner;

	Html5OrientationRunnable(HTML5WebView2.FullscreenChromeClient owner) {
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		owner.mContext.setRequestedOrientation(owner.mOriginalOrientation);
	}
}
