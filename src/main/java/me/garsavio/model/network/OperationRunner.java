/*
 * Sends network operations through the shared NetworkRequestQueue and records every task id it
 * gets back, so destroy can cancel them all at once. The constructor keeps only a weak reference
 * to the application context, plus a strong reference to the caller when it is a FragmentActivity.
 * Both are copied onto each operation before it is queued. The sendBlockOperation overloads add a
 * ProgressDialogListener and then go through sendOperation.
 */
package me.garsavio.model.network;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.g7network.RequestListener;
import me.garsavio.model.AppResources;

public class OperationRunner {
	/**
	 * Ids returned by the queue, in send order; destroy walks this list.
	 */
	protected List<Integer> mAsyncTaskIds;

	protected WeakReference<Context> mContext;

	protected FragmentActivity mFragmentActivity;

	public OperationRunner(Context context) {
		this(context, 0);
	}

	public OperationRunner(Context context, int flags) {
		// Only the application context is kept, and only weakly, so getContext can return null
		// once it is collected.
		mContext = new WeakReference<Context>(context.getApplicationContext());
		if (context instanceof FragmentActivity) {
			mFragmentActivity = (FragmentActivity) context;
		}
		mAsyncTaskIds = new ArrayList<Integer>();
	}

	protected void setContext(Context context) {
		mContext = new WeakReference<Context>(context.getApplicationContext());
		if (context instanceof FragmentActivity) {
			mFragmentActivity = (FragmentActivity) context;
		}
	}

	protected Context getContext() {
		Context context = mContext.get();
		return context;
	}
	
	public int sendOperation(NetworkOperation operation,
			RequestListener... listeners) {
		operation.setContext(getContext());
		operation.setFragmentActivity(mFragmentActivity);
		// the operation itself is the first listener of its request
		ArrayList allListeners = new ArrayList();
		allListeners.add(operation);
		// A null or empty varargs array leaves the operation as the sole listener.
		if ((listeners != null)
				&& (listeners.length > 0))
			allListeners.addAll(Arrays.asList(listeners));
		NetworkRequestQueue queue = NetworkRequestQueue
				.getInstance(getContext());
		int priority = operation.getPriority();
		RequestListener[] requestListeners = (RequestListener[]) allListeners.toArray(new RequestListener[0]);
		int taskId = queue.sendRequest(priority, operation, requestListeners);
		this.mAsyncTaskIds.add(Integer.valueOf(taskId));
		return taskId;
	}

	public void cancelOperation(int id) {
		NetworkRequestQueue.getInstance(getContext()).cancelTask(id);
	}

	public int sendBlockOperation(FragmentActivity activity,
			NetworkOperation operation) {
		// Falls back to the app's shared loading text as the dialog message.
		return sendBlockOperation(activity, operation,
				this.getContext().getString(AppResources.StringIds.loading));
	}

	public int sendBlockOperation(FragmentActivity activity,
			NetworkOperation operation, int stringId) {
		return sendBlockOperation(activity, operation,
				this.getContext().getString(stringId));
	}

	public int sendBlockOperation(FragmentActivity activity,
			NetworkOperation operation, String message) {
		// The listener shows its dialog only when the message is non-null and non-empty, so an
		// empty string sends the request with no dialog.
		ProgressDialogListener listener = new ProgressDialogListener(
				this, message, activity);
		return sendOperation(operation, (RequestListener) listener);
	}

	public void destroy() {
		NetworkRequestQueue queue = NetworkRequestQueue
				.getInstance(getContext());
		List taskIds = this.mAsyncTaskIds;
		Iterator iterator = taskIds.iterator();

		// Cancels each recorded id in turn and returns when the iterator runs out; the list itself
		// is left unchanged.
		while (true) {
			if (!iterator.hasNext()) {
				return;
			}

			int taskId = ((Integer) iterator.next()).intValue();
			queue.cancelTask(taskId);
		}
	}
}
