/*
 * Forwards each click on its view to ClinicAssessActivity.submitClinicAssess with the clicked
 * view, so the activity does the submitting.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class ClinicAssessSubmitClickListener implements View.OnClickListener {
	final ClinicAssessActivity$$Processor processor;
	final ClinicAssessActivity activity;
	ClinicAssessSubmitClickListener(ClinicAssessActivity$$Processor processor, ClinicAssessActivity activity) {
		this.processor = processor;
		this.activity = activity;
	}
	public final void onClick(View v) {
		activity.submitClinicAssess(v);
	}
}
