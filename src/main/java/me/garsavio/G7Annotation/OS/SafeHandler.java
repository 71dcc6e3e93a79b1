package me.garsavio.G7Annotation.OS;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its context weakly and drops messages once the context is gone
 * or, for an Activity, once it is finishing, so delayed work never runs against a dead screen.
 */
public class SafeHandler extends Handler {
	private final WeakReference<Context> mContext;

	public SafeHandler(Context context) {
		// Bound to the main looper, so messages run on the main thread whichever thread made the
		// handler.
		super(context.getMainLooper());
		mContext = new WeakReference<Context>(context);
	}

	@Override
	public void dispatchMessage(Message msg) {
		// A message for a gone or finishing context is dropped for good, not kept for later.
		if (isContextAlive()) {
			super.dispatchMessage(msg);
		}
	}

	private boolean isContextAlive() {
		Context context = mContext.get();
		if (context == null) {
			return false;
		}
		if (context instanceof Activity) {
			return !((Activity) context).isFinishing();
		}
		return true;
	}
}
