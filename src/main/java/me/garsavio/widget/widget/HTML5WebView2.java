package me.garsavio.widget.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView that sends a set of custom headers with every URL it loads, and whose
 * FullscreenChromeClient shows HTML5 video full screen.
 */
public class HTML5WebView2 extends WebView {

	private final Map<String, String> mCustomHeaders = new HashMap<String, String>();

	public HTML5WebView2(Context context) {
		super(context);
		init();
	}

	public HTML5WebView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HTML5WebView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		WebSettings settings = getSettings();
		// JavaScript and DOM storage are enabled. A wide viewport with overview mode fits wide
		// pages to the screen width.
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
	}

	/**
	 * Replaces the headers sent from now on; null clears them.
	 */
	public void setCustomHeaders(Map<String, String> headers) {
		mCustomHeaders.clear();
		if (headers != null) {
			mCustomHeaders.putAll(headers);
		}
	}

	public Map<String, String> getCustomHeaders() {
		// Returns the live map, so changes to it affect later loads.
		return mCustomHeaders;
	}

	@Override
	public void loadUrl(String url) {
		// javascript: URLs run script in the page and take no headers.
		if (mCustomHeaders.isEmpty() || url == null || url.startsWith("javascript:")) {
			super.loadUrl(url);
		} else {
			super.loadUrl(url, mCustomHeaders);
		}
	}

	@Override
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		// Per-call headers override custom headers of the same name, and the stored set is left
		// unchanged.
		Map<String, String> headers = new HashMap<String, String>(mCustomHeaders);
		if (additionalHttpHeaders != null) {
			headers.putAll(additionalHttpHeaders);
		}
		super.loadUrl(url, headers);
	}

	/**
	 * Puts the page's custom view (HTML5 video) over the activity in landscape, and puts the
	 * activity back as it was when the page leaves full screen.
	 */
	public static class FullscreenChromeClient extends WebChromeClient {

		final Activity mContext;
		int mOriginalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		private View mCustomView;
		private FrameLayout mFullscreenContainer;
		private CustomViewCallback mCustomViewCallback;

		public FullscreenChromeClient(Activity activity) {
			mContext = activity;
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// Only one custom view is allowed at a time; a second one is dismissed at once.
			if (mCustomView != null) {
				callback.onCustomViewHidden();
				return;
			}
			// Kept so the activity's orientation can be put back after full screen.
			mOriginalOrientation = mContext.getRequestedOrientation();
			ViewGroup decor = (ViewGroup) mContext.getWindow().getDecorView();
			mFullscreenContainer = new FrameLayout(mContext);
			// An opaque black backdrop sits behind the video.
			mFullscreenContainer.setBackgroundColor(0xFF000000);
			mFullscreenContainer.addView(view, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// Added to the decor view so it covers the whole window.
			decor.addView(mFullscreenContainer, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			mCustomView = view;
			mCustomViewCallback = callback;
			mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}

		@Override
		public void onHideCustomView() {
			if (mCustomView == null) {
				return;
			}
			ViewGroup decor = (ViewGroup) mContext.getWindow().getDecorView();
			decor.removeView(mFullscreenContainer);
			mFullscreenContainer = null;
			mCustomView = null;
			// Tells the page that full screen has ended; the callback is cleared so this happens
			// once.
			if (mCustomViewCallback != null) {
				mCustomViewCallback.onCustomViewHidden();
				mCustomViewCallback = null;
			}
			// Posted, so the orientation changes after the view is gone.
			new Handler(Looper.getMainLooper()).post(new Html5OrientationRunnable(this));
		}

		/**
		 * Called by older WebViews for file inputs; this client takes no files, so it answers
		 * with none.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
			// A null answer tells the page that no file was chosen.
			uploadMsg.onReceiveValue(null);
		}
	}
}
