/*
 * Handles the confirm dialog before a floor is deleted on the floor detail screen. When which is
 * 1, it dismisses the dialog and calls deleteFloor with the captured ReplyInfo. Any other value
 * only dismisses the dialog.
 */
package me.garsavio.media.community.fragment;

import android.content.DialogInterface;

import me.garsavio.media.model.data.ReplyInfo;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final CommunityFloorDetailFragment fragment;
	final CYAlertDialogFragment dialog;
	final ReplyInfo floor;

	DeleteConfirmListener(CommunityFloorDetailFragment fragment, CYAlertDialogFragment dialog, ReplyInfo floor) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.floor = floor;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		if (which == 1) {
			// The dialog is dismissed on both paths, and deletion follows only which == 1.
			dialog.dismiss();
			fragment.deleteFloor(floor);
		} else {
			dialog.dismiss();
		}
	}
}
