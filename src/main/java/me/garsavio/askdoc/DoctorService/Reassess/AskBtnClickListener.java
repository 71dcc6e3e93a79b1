/*
 * Relays a click on the view it is attached to straight to ReassessCompleteActivity.onAskBtnClick
 * with the clicked view; ReassessCompleteActivity$$Processor attaches it to the ask button.
 */
package me.garsavio.askdoc.DoctorService.Reassess;

import android.view.View;

final class AskBtnClickListener implements View.OnClickListener {
	final ReassessCompleteActivity$$Processor processor;
	final ReassessCompleteActivity activity;
	AskBtnClickListener(ReassessCompleteActivity$$Processor processor, ReassessCompleteActivity reassesscompleteactivity) {
		this.processor = processor;
		this.activity = reassesscompleteactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.onAskBtnClick(view);
	}
}
