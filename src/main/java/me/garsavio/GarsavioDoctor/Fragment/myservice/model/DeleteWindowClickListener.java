/*
 * Handles the first delete dialog built by showDeleteWindow. Id 0, the id showDeleteWindow gives
 * its delete button, opens the second confirmation dialog and then calls onConfirmButton; any
 * other value calls onCancelButton.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import me.garsavio.widget.dialog.ChoiceDialogFragment;

final class DeleteWindowClickListener implements DialogInterface.OnClickListener {
	
	final FragmentActivity activity;
	final ServiceDetail.ServiceData data;
	final DeleteServiceListener deleteListener;
	final DeleteConfirmCallback confirmCallback;
	final ChoiceDialogFragment fragment;
	final ServiceDeleteHelper helper;


	DeleteWindowClickListener(final ServiceDeleteHelper helper, final FragmentActivity activity, final ServiceDetail.ServiceData data, final DeleteServiceListener deleteListener, final DeleteConfirmCallback confirmCallback, final ChoiceDialogFragment fragment) {
		this.helper = helper;
		this.activity = activity;
		this.data = data;
		this.deleteListener = deleteListener;
		this.confirmCallback = confirmCallback;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// 用户点击删除，弹出删除提示弹窗
			helper.showDeleteTipDialog(activity, data, deleteListener);
			confirmCallback.onConfirmButton();
		} else {
			confirmCallback.onCancelButton();
		}
		// The dialog is dismissed after the callbacks run, whatever the choice. The tip dialog
		// opened above is a separate fragment, so this dismiss does not close it.
		fragment.dismiss();
	}
}
