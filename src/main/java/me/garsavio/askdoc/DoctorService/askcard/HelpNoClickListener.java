/*
 * Handles a click on the "no" help container. It logs a help event with code "ul", then calls
 * chooseHelp(false, true), which selects the no icon and sends the feedback.
 */
package me.garsavio.askdoc.DoctorService.askcard;

import android.view.View;

import me.garsavio.askdoc.DoctorService.askcard.services.event.CardEventTracker;

final class HelpNoClickListener implements View.OnClickListener {
	
	final AskCardActivity activity;

	HelpNoClickListener(AskCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		CardEventTracker.chooseHelpEvent(activity.getApplicationContext(),
				this.activity.mProblemId, activity.mType, "ul");
		this.activity.chooseHelp(false, true);
	}
}
