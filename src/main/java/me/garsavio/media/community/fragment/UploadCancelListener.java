/*
 * Relays a dialog cancel to the fragment's optional mOnCancelListener. When that field is null,
 * the cancel has no further effect here.
 */
package me.garsavio.media.community.fragment;

import android.content.DialogInterface;

final class UploadCancelListener implements DialogInterface.OnCancelListener {

	final CommunityImageUploadFragment fragment;

	UploadCancelListener(CommunityImageUploadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		if (fragment.mOnCancelListener != null)
			fragment.mOnCancelListener.onCancel(dialogInterface);
	}
}
