/*
 * Forwards every click to ThirdPartyDeviceBindingActivity.bindMisit, which decides whether a
 * request starts; the clicked view is not used.
 */
package me.garsavio.assistant.activity;

import android.view.View;

final class MisfitBindClickListener implements View.OnClickListener {
	final ThirdPartyDeviceBindingActivity activity;

	MisfitBindClickListener(final ThirdPartyDeviceBindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.bindMisit();
	}

}
