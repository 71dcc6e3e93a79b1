/*
 * Reacts to the sex radio group: a selection enables the next button, records the choice on the
 * activity and colours the button to match.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import android.widget.RadioGroup;

import me.garsavio.GarsavioDoctorHD.R;

final class SexCheckedListener implements RadioGroup.OnCheckedChangeListener
{
    final SurveySexSelectActivity activity;

    SexCheckedListener(final SurveySexSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        this.activity.mNextButton.setEnabled(true);
        // Only the female id is tested, so any other id counts as male, including the -1 that a
        // cleared group reports.
        if (checkedId == R.id.survey_sex_select_button_female) {
            this.activity.mIsMale = false;
            this.activity.mNextButton.setBackgroundResource(R.drawable.button_survey_female);
            this.activity.mNextButton.setTextColor(this.activity.getResources().getColor(R.color.survey_red));
        }
        else {
            this.activity.mIsMale = true;
            this.activity.mNextButton.setBackgroundResource(R.drawable.button_survey_male);
            this.activity.mNextButton.setTextColor(this.activity.getResources().getColor(R.color.survey_blue));
        }
    }
}
