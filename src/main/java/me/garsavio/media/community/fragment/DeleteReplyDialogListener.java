/*
 * Handles the confirm dialog before a reply is deleted on the post detail screen. When which is 1,
 * it dismisses the dialog and passes the captured ReplyInfo to deleteReply. Any other value only
 * dismisses the dialog.
 */
package me.garsavio.media.community.fragment;

import android.content.DialogInterface;

import me.garsavio.media.model.data.ReplyInfo;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class DeleteReplyDialogListener implements DialogInterface.OnClickListener {

	final CommunityPostDetailFragment fragment;
	final CYAlertDialogFragment dialog;
	final ReplyInfo reply;

	DeleteReplyDialogListener(CommunityPostDetailFragment fragment, CYAlertDialogFragment dialog, ReplyInfo reply) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.reply = reply;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		if (which == 1) {
			// Dismissal happens on both paths, and deletion follows only which == 1.
			dialog.dismiss();
			fragment.deleteReply(reply);
		} else {
			dialog.dismiss();
		}
	}
}
