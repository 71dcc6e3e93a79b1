/*
 * Handles a click on the "yes" help container. It logs a help event with code "uf", then calls
 * chooseHelp(true, true), which selects the yes icon and sends the feedback.
 */
package me.garsavio.askdoc.DoctorService.askcard;

import android.view.View;

import me.garsavio.askdoc.DoctorService.askcard.services.event.CardEventTracker;

final class HelpYesClickListener implements View.OnClickListener {

	final AskCardActivity activity;

	HelpYesClickListener(AskCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		CardEventTracker.chooseHelpEvent(activity.getApplicationContext(),
				this.activity.mProblemId, activity.mType, "uf");
		this.activity.chooseHelp(true, true);
	}
}
