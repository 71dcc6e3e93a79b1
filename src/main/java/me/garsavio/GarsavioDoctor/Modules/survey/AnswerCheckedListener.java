/*
 * Keeps the favor activity's list of chosen answer ids in step with one answer's check box, adding
 * or removing that answer's id on each change.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import android.widget.CompoundButton;

final class AnswerCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final SurveyFavorActivity.SurveyAnswerAdapter adapter;
    final SurveyQuestion.Answer answer;

    AnswerCheckedListener(final SurveyFavorActivity.SurveyAnswerAdapter adapter, final SurveyQuestion.Answer answer) {
        this.adapter = adapter;
        this.answer = answer;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        if (isChecked) {
            this.adapter.activity.mResultList.add(this.answer.id);
        }
        else {
            this.adapter.activity.mResultList.remove(this.answer.id);
        }
        // Runs after either branch, so the complete button reflects the list that was just
        // changed.
        this.adapter.activity.updateCompleteButton();
    }
}
