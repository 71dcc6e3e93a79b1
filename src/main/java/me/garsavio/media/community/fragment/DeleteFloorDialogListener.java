/*
 * Handles the confirm dialog before a floor is deleted on the post detail screen. When which is 1,
 * it dismisses the dialog and passes the captured FloorInfo to deleteFloor. Any other value only
 * dismisses the dialog.
 */
package me.garsavio.media.community.fragment;

import android.content.DialogInterface;

import me.garsavio.media.model.data.FloorInfo;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class DeleteFloorDialogListener implements DialogInterface.OnClickListener {

	final CommunityPostDetailFragment fragment;
	final CYAlertDialogFragment dialog;
	final FloorInfo floor;

	DeleteFloorDialogListener(CommunityPostDetailFragment fragment, CYAlertDialogFragment dialog, FloorInfo floor) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.floor = floor;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		if (which == 1) {
			// The dialog is dismissed first on both paths, and deletion follows only which == 1.
			dialog.dismiss();
			fragment.deleteFloor(floor);
		} else {
			dialog.dismiss();
		}
	}
}
