/*
 * Clickable part of the delete tip title, shown when no PIN code is set. Tapping it logs an event
 * with the service id, passes PinCodeActivity to NV.o and dismisses the tip dialog without
 * starting a delete.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import android.support.v4.app.FragmentActivity;
import android.text.style.ClickableSpan;
import android.view.View;

import me.garsavio.GarsavioDoctor.Activities.UserCenter.PinCodeActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class PinCodeLinkSpan extends ClickableSpan {
	final FragmentActivity activity;
	final ServiceDetail.ServiceData data;
	final CYAlertDialogFragment fragment;
	final ServiceDeleteHelper helper;

	PinCodeLinkSpan(final ServiceDeleteHelper helper, final FragmentActivity activity, final ServiceDetail.ServiceData data, final CYAlertDialogFragment fragment) {
		this.helper = helper;
		this.activity = activity;
		this.data = data;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View widget) {
		EventLogger.getInstance(activity.getApplicationContext()).addEvent("ServiceListPopupSetPwdClick", "problemId", data.serviceId);
		NV.o(activity, PinCodeActivity.class);
		// The fragment is the dialog whose title holds this span, passed in through
		// getDeleteTipTitle.
		fragment.dismiss();
	}
}
