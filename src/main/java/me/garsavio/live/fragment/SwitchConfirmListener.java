/*
 * Handles the admin's open or close confirm dialog for the banner fragment.
 */
package me.garsavio.live.fragment;

import android.content.DialogInterface;

import me.garsavio.live.model.LiveConstants;

final class SwitchConfirmListener implements DialogInterface.OnClickListener {
	final LiveConstants.LiveStatus status;
	final LiveBannerFragment fragment;

	 SwitchConfirmListener (LiveBannerFragment fragment, LiveConstants.LiveStatus status) {
		this.fragment = fragment;
		this.status = status;
	}

	@Override
	public final void onClick(DialogInterface dialog, int position) {
		// Only button position 1 starts the change, using the status captured when the dialog was
		// built. A closed status, or any other button, just dismisses the dialog.
		if (position == 1) {
			if (LiveConstants.LiveStatus.waiting.equals(status)) {
				fragment.switchLive(true);
			} else if (LiveConstants.LiveStatus.ongoing.equals(status)){
				fragment.switchLive(false);
			}
		}
		fragment.mSwitchDialog.dismiss();
	 }
  }
