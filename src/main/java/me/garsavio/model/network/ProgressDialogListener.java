/*
 * Ties a progress dialog to one request. onRequestStart shows a ProgressDialogFragment under a
 * fixed tag in the given activity. onRequestReturn and onRequestCancelled look that tag up again
 * and dismiss whatever fragment they find.
 */
package me.garsavio.model.network;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.g7network.RequestListener;
import me.garsavio.g7network.RequestResult;

// Shows a progress dialog while a request runs and dismisses it when the request ends.
final class ProgressDialogListener implements RequestListener {
	
	/**
	 * Showing and both dismiss paths must use this same tag, or the dialog could not be found
	 * again.
	 */
	String fragmentTag;

	final FragmentActivity activity;

	final String message;
	
	final OperationRunner runner;

	ProgressDialogListener(OperationRunner runner,
			String message, FragmentActivity activity) {
		this.runner = runner;
		this.message = message;
		this.activity = activity;
		this.fragmentTag = "web_loading";
	}
	
	@Override
	public final void onRequestCancelled(RequestResult result) {
		DialogFragment dialogFragment = (DialogFragment) this.activity
				.getSupportFragmentManager().findFragmentByTag(this.fragmentTag);
		// Null means no dialog was shown, for example because the message was empty. An
		// IllegalStateException from dismiss is printed and swallowed so it does not escape the
		// callback.
		if (dialogFragment != null)
			try {
				dialogFragment.dismiss();
				return;
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
	}

	@Override
	public final void onRequestProgress(Integer... progress) {
		
	}

	@Override
	public final void onRequestReturn(RequestResult result) {
		DialogFragment dialogFragment = (DialogFragment) this.activity
				.getSupportFragmentManager().findFragmentByTag(this.fragmentTag);
		if (dialogFragment != null)
			try {
				dialogFragment.dismiss();
				return;
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
	}

	@Override
	public final void onRequestStart() {
		// A null or empty message skips the dialog entirely; any exception from show is printed,
		// not rethrown.
		if ((this.message != null) && (!"".equalsIgnoreCase(this.message))) {
			ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment()
					.setTitle(this.message);
			try {
				progressDialogFragment.show(
						this.activity.getSupportFragmentManager(),
						this.fragmentTag);
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
