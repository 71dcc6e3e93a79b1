/*
 * Records the chosen answer for one survey question: when the group's checked button changes, the
 * matching button's tag becomes the question's result, then the activity refreshes its next
 * button.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class RadioCheckedListener implements
		RadioGroup.OnCheckedChangeListener {
	final SurveyStatusSelectActivity activity;
	final RadioButton[] buttons;
	final SurveyQuestion question;

	RadioCheckedListener(final SurveyStatusSelectActivity act,
			final RadioButton[] btns, final SurveyQuestion qu) {
		this.activity = act;
		this.buttons = btns;
		this.question = qu;
	}

	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
		for (RadioButton b : this.buttons) {
			// A checkedId that matches no button leaves the earlier result unchanged.
			if (b.getId() == checkedId) {
				this.question.result = (String) b.getTag();
				break;
			}
		}
		this.activity.updateNextButton();
	}
}
